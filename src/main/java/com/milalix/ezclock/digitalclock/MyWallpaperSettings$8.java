package com.milalix.ezclock.digitalclock;

import android.view.View;

final class MyWallpaperSettings$8 implements View.OnClickListener {

	final MyWallpaperSettings settings;
	
	MyWallpaperSettings$8(MyWallpaperSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		
		// The battery flag flips between 1 (hidden, "no" icon) and 0; any value other than 1
		// becomes 1.
		if (ClockPrefs.isBatteryHidden(settings.context) == 1) {
			settings.batteryImage.setImageResource(R.drawable.yes);
			ClockPrefs.setBatteryHidden(settings.context, 0);
		} else {
			settings.batteryImage.setImageResource(R.drawable.no);
			ClockPrefs.setBatteryHidden(settings.context, 1);
		}
	}
}
