package com.milalix.ezclock.digitalclock;

import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper. Each engine keeps one ClockDrawer and, while visible, hands it a frame every
 * FRAME_DELAY milliseconds on the holder that the surface callbacks give it.
 */
public class MyWallpaperService extends WallpaperService {

	static final long FRAME_DELAY = 100;

	@Override
	public Engine onCreateEngine() {
		return new ClockEngine();
	}

	final class ClockEngine extends Engine implements Runnable {

		final ClockDrawer drawer = new ClockDrawer(MyWallpaperService.this);
		private final Handler handler = new Handler();
		private SurfaceHolder holder;
		private boolean visible;

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.holder = holder;
			if (visible) {
				run();
			}
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				run();
			} else {
				handler.removeCallbacks(this);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			this.holder = null;
			handler.removeCallbacks(this);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(this);
		}

		/** Draws one frame and posts the next. */
		@Override
		public void run() {
			handler.removeCallbacks(this);
			if (holder == null) {
				return;
			}
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					drawer.draw(canvas, canvas.getHeight(), canvas.getWidth());
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			handler.postDelayed(this, FRAME_DELAY);
		}
	}
}
