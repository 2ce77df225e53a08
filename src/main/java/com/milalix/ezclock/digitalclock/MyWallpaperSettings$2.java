package com.milalix.ezclock.digitalclock;

import android.view.View;

final class MyWallpaperSettings$2 implements View.OnClickListener {

	final MyWallpaperSettings settings;
	
	MyWallpaperSettings$2(MyWallpaperSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		
		if (ClockPrefs.isWeekOfYearHidden(settings.context) == 1) {
			settings.weekOfYearImage.setImageResource(R.drawable.yes);
			ClockPrefs.setWeekOfYearHidden(settings.context, 0);
			// Only turning the week-of-year display back on calls adController.a(); hiding it does
			// not.
			MainActivity.adController.a();
		} else {
			settings.weekOfYearImage.setImageResource(R.drawable.no);
			ClockPrefs.setWeekOfYearHidden(settings.context, 1);
		}
	}
}
