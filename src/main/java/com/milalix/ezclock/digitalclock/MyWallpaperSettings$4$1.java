package com.milalix.ezclock.digitalclock;

import android.widget.TextView;

final class MyWallpaperSettings$4$1 implements CircularSlider.CircularSliderListener {

	final MyWallpaperSettings$4 outer;
	private final TextView valueText;
	
	MyWallpaperSettings$4$1(MyWallpaperSettings$4 outer, TextView textView) {
		this.outer = outer;
		this.valueText = textView;
	}

	@Override
	public final void onProgressChanged(final int progress) {
		
		// Every slider move is saved at once, with no confirm step. The label reads
		// "progress/max", e.g. 100/280 for maxSize 1080.
		ClockPrefs.setClockSpace(outer.settings.context, progress);
		valueText.setText(progress + "/" + ((int) (ClockPrefs.getMaxSize(outer.settings.context) / 2.6) - ClockPrefs.getMaxSize(outer.settings.context) / 8));
	}

}
