/*
 * Tests of the wallpaper drawn onto a 1080 x 1920 bitmap, as a host would drive it.
 * BitmapSurfaceHolder.show() creates the engine, gives it the surface and makes it visible. Time
 * is then advanced in steps of FRAME_DELAY so that each posted frame runs. The tests check three
 * things: the background pixels, the battery values the drawer keeps, and how many frames are
 * posted in each lifecycle state.
 */
package com.milalix.ezclock.digitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The live wallpaper, its service and engine brought up as the host brings them up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WallpaperTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final BitmapSurfaceHolder surface = new BitmapSurfaceHolder();

	/**
	 * Each step advances the looper by one FRAME_DELAY, so a frame posted by run() fires once per
	 * step.
	 */
	private static void frames(int count) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(count * MyWallpaperService.FRAME_DELAY));
	}

	/** A corner that only the background covers. */
	private int corner() {
		// The point (5, 1915) is near the bottom-left of the 1080 x 1920 frame.
		return surface.frame.getPixel(5, 1915);
	}

	@Test
	public void frameShowsStoredBackgroundAndCustomImage() {
		ClockPrefs.setBackgroundIndex(context, 3);
		surface.show();
		// show() has already drawn one frame, because becoming visible calls run() at once. The
		// corner is compared with the top-left pixel of the background resource.
		assertEquals(BitmapFactory.decodeResource(context.getResources(), R.drawable.back3).getPixel(0, 0), corner());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap image = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.MAGENTA);
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		ClockPrefs.setCustomBackground(context, Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
		ClockPrefs.setBackgroundIndex(context, ClockPrefs.getCustomBackgroundId(context));
		// One frame is enough for the custom image to appear, so the drawer reads the background
		// setting on every frame.
		frames(1);
		assertEquals(Color.MAGENTA, corner());
	}

	@Test
	public void batteryBroadcastReachesDrawer() {
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 253));
		ClockDrawer drawer = surface.show().drawer;
		// The sticky broadcast reaches the drawer once a frame has registered for it.
		frames(1);
		// A temperature extra of 253 tenths of a degree is shown as "25.3 °C".
		assertEquals("25.3 °C", drawer.temperatureText);
		assertEquals(45, drawer.batteryLevel);
		frames(3);
		// Each frame registers the receivers again; none stays once its broadcast arrives.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());

		// With no level or temperature extra, the next frame gives a level of -1 and "0.0 °C".
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_SCALE, 100));
		frames(1);
		assertEquals(-1, drawer.batteryLevel);
		assertEquals("0.0 °C", drawer.temperatureText);

		// With the battery hidden, the level is no longer read.
		ClockPrefs.setBatteryHidden(context, 1);
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
		frames(1);
		// The level stays at -1 from the earlier broadcast, even though this broadcast carries 45.
		assertEquals(-1, drawer.batteryLevel);
	}

	@Test
	public void framesRunOnlyWhileVisibleWithASurface() {
		MyWallpaperService.ClockEngine engine = surface.show();
		frames(5);
		int shown = surface.posted;
		// The count is at least 5 rather than exactly 5, because show() posts one frame of its own
		// before the five steps.
		assertTrue(shown >= 5);

		engine.onVisibilityChanged(false);
		frames(5);
		// Hiding the wallpaper removes the posted frame, so no frames are added.
		assertEquals(shown, surface.posted);

		engine.onVisibilityChanged(true);
		frames(5);
		assertTrue(surface.posted >= shown + 5);

		// Destroying the surface clears the holder and removes the next frame.
		engine.onSurfaceDestroyed(surface);
		shown = surface.posted;
		frames(5);
		assertEquals(shown, surface.posted);

		engine.onSurfaceChanged(surface, 0, 1080, 1920);
		// Setting a surface while still visible draws exactly one frame at once.
		assertEquals(shown + 1, surface.posted);
		engine.onDestroy();
		frames(5);
		// onDestroy removes the frame that run() had just posted, so nothing more is drawn.
		assertEquals(shown + 1, surface.posted);
	}
}
