package com.milalix.ezclock.digitalclock;

import android.content.Intent;
import android.view.View;

final class MyWallpaperSettings$5 implements View.OnClickListener {

	final MyWallpaperSettings settings;
	
	MyWallpaperSettings$5(MyWallpaperSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		
		// Mode 0 is written before the picker opens; MyWallpaperSettings$6 opens the same activity
		// with mode 1.
		ClockPrefs.setColorMode(settings.context, 0);
		settings.startActivity(new Intent(settings, ColorPickerActivity.class));
		MainActivity.adController.a();
	}
}
