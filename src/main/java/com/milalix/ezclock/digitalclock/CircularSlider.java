/*
 * A view that draws a ring with a thumb and maps progress from 0 to max onto one clockwise turn
 * starting at the top. onDraw turns progress into an angle, and onTouchEvent turns a touch's angle
 * back into progress. Any touch event sets progress, redraws the view and notifies the listener.
 * setProgress and setMax only redraw and never call the listener.
 */
package com.milalix.ezclock.digitalclock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round slider: a ring with a thumb at progress / max of the turn, clockwise from the top. A
 * touch moves the thumb to the touch's angle around the centre and tells the listener.
 */
public class CircularSlider extends View {

	public interface CircularSliderListener {
		void onProgressChanged(int progress);
	}

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * onDraw divides by max, so the thumb position is only defined while max is positive.
	 */
	private int max = 100;
	private int progress;
	private CircularSliderListener listener;

	public CircularSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(Color.LTGRAY);
		thumbPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setOnSeekBarChangeListener(CircularSliderListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centreX = getWidth() / 2f, centreY = getHeight() / 2f;
		// The thumb radius is an eighth of the smaller half-size, and the ring is inset by that
		// amount so the thumb stays inside the view. In a 200 x 200 view the thumb radius is 12.5
		// and the ring radius is 87.5.
		float thumbRadius = Math.min(centreX, centreY) / 8;
		float radius = Math.min(centreX, centreY) - thumbRadius;
		ringPaint.setStrokeWidth(thumbRadius / 2);
		canvas.drawCircle(centreX, centreY, radius, ringPaint);
		// Progress 25 of 100 gives π/2, which puts the thumb at sin = 1, cos = 0: directly right
		// of the centre, at three o'clock.
		double angle = 2 * Math.PI * progress / max;
		canvas.drawCircle(centreX + (float) (radius * Math.sin(angle)),
				centreY - (float) (radius * Math.cos(angle)), thumbRadius, thumbPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The arguments are given as (dx, -dy), so angle 0 points straight up and the angle grows
		// clockwise on the y-down screen. A touch at (200, 100) in a 200 x 200 view gives dx 100
		// and dy 0, which is π/2.
		double angle = Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY());
		// atan2 returns values from -π to π, and the left half comes out negative, so a full turn
		// is added to keep the angle between 0 and 2π.
		if (angle < 0) {
			angle += 2 * Math.PI;
		}
		// π/2 with max 280 rounds to 70. A touch just left of the top rounds to max rather than 0.
		progress = (int) Math.round(angle / (2 * Math.PI) * max);
		invalidate();
		if (listener != null) {
			listener.onProgressChanged(progress);
		}
		// Returning true consumes the down event, so the move and up events of the same gesture
		// also reach this view.
		return true;
	}
}
