package com.milalix.ezclock.digitalclock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;

/**
 * Stand-in for the wallpaper host, which Robolectric does not run: a 1080 x 1920 surface backed by
 * a bitmap that keeps the last posted frame and counts the frames.
 */
final class BitmapSurfaceHolder implements SurfaceHolder {

	final Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
	int posted;

	/** The host's part: creates the service and its engine, hands it this surface and shows it. */
	MyWallpaperService.ClockEngine show() {
		MyWallpaperService.ClockEngine engine = (MyWallpaperService.ClockEngine) Robolectric
				.setupService(MyWallpaperService.class).onCreateEngine();
		engine.onSurfaceCreated(this);
		engine.onSurfaceChanged(this, PixelFormat.RGBA_8888, frame.getWidth(), frame.getHeight());
		engine.onVisibilityChanged(true);
		return engine;
	}

	@Override
	public Canvas lockCanvas() {
		// Like a surface's canvas, it has no density, so bitmaps are drawn at their pixel size.
		Canvas canvas = new Canvas(frame);
		canvas.setDensity(Bitmap.DENSITY_NONE);
		return canvas;
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
		posted++;
	}

	@Override
	public Rect getSurfaceFrame() {
		return new Rect(0, 0, frame.getWidth(), frame.getHeight());
	}

	@Override
	public Surface getSurface() {
		return null;
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}
}
