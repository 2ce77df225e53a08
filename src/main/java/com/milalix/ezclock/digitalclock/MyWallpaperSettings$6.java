package com.milalix.ezclock.digitalclock;

import android.content.Intent;
import android.view.View;

final class MyWallpaperSettings$6 implements View.OnClickListener {

	final MyWallpaperSettings settings;
	
	MyWallpaperSettings$6(MyWallpaperSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		
		// Mode 1 is written before opening the shared ColorPickerActivity; MyWallpaperSettings$5
		// uses 0 for the same activity.
		ClockPrefs.setColorMode(settings.context, 1);
		settings.startActivity(new Intent(settings, ColorPickerActivity.class));
		MainActivity.adController.a();
	}
}
