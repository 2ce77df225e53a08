package com.milalix.ezclock.digitalclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: creates the ad controller that the settings screen needs, opens the settings and
 * closes.
 */
public class MainActivity extends Activity {

	public static AdController adController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adController = new AdController(getApplicationContext());
		startActivity(new Intent(this, MyWallpaperSettings.class));
		finish();
	}
}
