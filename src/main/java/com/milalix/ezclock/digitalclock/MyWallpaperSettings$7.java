package com.milalix.ezclock.digitalclock;

import android.view.View;

final class MyWallpaperSettings$7 implements View.OnClickListener {

	final MyWallpaperSettings settings;
	
	MyWallpaperSettings$7(MyWallpaperSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		
		// 1 means 24-hour. It flips to 0 and shows the 12-hour icon; any other value becomes 1.
		if (ClockPrefs.isTwentyFourHour(settings.context) == 1) {
			settings.hourImage.setImageResource(R.drawable.twelw);
			ClockPrefs.setTwentyFourHour(settings.context, 0);

		} else {
			settings.hourImage.setImageResource(R.drawable.twentyforu);
			ClockPrefs.setTwentyFourHour(settings.context, 1);
		}
	}
}
