package com.milalix.ezclock.digitalclock;

import android.content.Intent;
import android.view.View;

final class MyWallpaperSettings$1 implements View.OnClickListener {

	final MyWallpaperSettings settings;
	
	MyWallpaperSettings$1(MyWallpaperSettings settings) {
		
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		
		// Opens background selection, then calls MainActivity.adController.a(); the controller
		// must not be null here.
		settings.startActivity(new Intent(settings, Back_Selection.class));
		MainActivity.adController.a();
	}
}
