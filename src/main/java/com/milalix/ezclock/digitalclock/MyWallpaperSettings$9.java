package com.milalix.ezclock.digitalclock;

import android.view.View;

final class MyWallpaperSettings$9 implements View.OnClickListener {

	final MyWallpaperSettings settings;
	
	MyWallpaperSettings$9(MyWallpaperSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		
		// The wifi flag flips between 1 (hidden, "no" icon) and 0; any other value becomes 1.
		if (ClockPrefs.isWifiHidden(settings.context) == 1) {
			settings.wifiImage.setImageResource(R.drawable.yes);
			ClockPrefs.setWifiHidden(settings.context, 0);
		} else {
			settings.wifiImage.setImageResource(R.drawable.no);
			ClockPrefs.setWifiHidden(settings.context, 1);
		}
	}
}
