/*
 * Two tests that run the app under Robolectric and write images instead of making assertions.
 * start follows the launcher into the settings screen and saves a drawing of its window. wallpaper
 * sets the clock and battery state, shows the engine on a bitmap-backed surface and saves that
 * surface's last frame after about five frame delays. Both tests write into target/, relative to
 * the working directory, and that folder must already exist.
 */
package com.milalix.ezclock.digitalclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start under Robolectric, its host here (see the README): the launcher, then the screen
 * it opens, saved as target/settings.png; and the live wallpaper, whose last frame is saved as
 * target/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

	@Test
	public void start() throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity settings = Robolectric.buildActivity(MyWallpaperSettings.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// Running the queued main-thread work first lets the native ad land in its layout before
		// the picture is taken.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = settings.getWindow().getDecorView();
		// The decor view already has its size from the layout done during setup.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/settings.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Settings screen: target/settings.png");
	}

	@Test
	public void wallpaper() throws Exception {
		// Robolectric keeps its own clock, and this sets it to the real wall-clock time before the
		// wallpaper draws.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// The broadcast is sticky, so the drawer gets it whenever it registers. Level 80 of 100
		// and a temperature of 253 tenths of a degree give the values shown.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 253));
		BitmapSurfaceHolder surface = new BitmapSurfaceHolder();
		surface.show();
		// Advancing 500 ms of main-looper time lets the posted frames run about five more times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5 * MyWallpaperService.FRAME_DELAY));
		try (FileOutputStream out = new FileOutputStream("target/wallpaper.png")) {
			surface.frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wallpaper, " + surface.posted + " frames: target/wallpaper.png");
	}
}
