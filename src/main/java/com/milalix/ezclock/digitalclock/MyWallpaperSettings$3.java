package com.milalix.ezclock.digitalclock;

import android.content.Intent;
import android.view.View;

final class MyWallpaperSettings$3 implements View.OnClickListener {

	final MyWallpaperSettings settings;
	
	MyWallpaperSettings$3(MyWallpaperSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		
		// Opens Clock_Space_Activity, then calls MainActivity.adController.a(), which needs a
		// non-null controller.
		settings.startActivity(new Intent(settings, Clock_Space_Activity.class));
		MainActivity.adController.a();
	}
}
