// Stands in for the ad service's SDK, which no registry here serves: only the members that the app calls.
package com.google.android.gms.ads;

public final class AdSize {

	/** As a width: the parent's full width. */
	public static final int FULL_WIDTH = -1;

	final int width;
	final int height;

	/** Width and height in dp. */
	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
