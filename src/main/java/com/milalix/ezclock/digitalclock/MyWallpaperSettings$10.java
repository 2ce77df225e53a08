package com.milalix.ezclock.digitalclock;

import android.view.View;

final class MyWallpaperSettings$10 implements View.OnClickListener {

	final MyWallpaperSettings settings;
	
	MyWallpaperSettings$10(MyWallpaperSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		
		// Flips the carrier flag: 1 (hidden) becomes 0, and any other value becomes 1. The icon is
		// set to match the new value.
		if (ClockPrefs.isCarrierHidden(settings.context) == 1) {
			settings.carrierImage.setImageResource(R.drawable.yes);
			ClockPrefs.setCarrierHidden(settings.context, 0);
		} else {
			settings.carrierImage.setImageResource(R.drawable.no);
			ClockPrefs.setCarrierHidden(settings.context, 1);
		}
	}
}
