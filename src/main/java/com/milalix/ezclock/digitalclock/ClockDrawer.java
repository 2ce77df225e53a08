/*
 * Renders one frame of a digital clock wallpaper onto a supplied Canvas. It draws a background
 * chosen in preferences, a tinted clock plate, the time, date and weekday, the battery
 * temperature, an optional battery percentage and a spinning weather icon. Sizes, colors and
 * offsets are read from ClockPrefs on every draw call, so preference changes appear on the next
 * frame. The plate and weather icon are decoded once and cached, while the background is decoded
 * and scaled again on every frame. Temperature and battery values come from broadcast receivers
 * that draw registers; they write into fields that later frames read.
 */
package com.milalix.ezclock.digitalclock;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("deprecation")
public final class ClockDrawer {
	Context context;
	/**
	 * Shared by every loadScaledBitmap call. That method resets each decode field it relies on,
	 * because the previous call leaves inSampleSize and inJustDecodeBounds changed.
	 */
	protected BitmapFactory.Options decodeOptions;
	Paint textPaint;
	Paint bitmapPaint;
	Paint tintPaint;
	IntentFilter batteryFilter;
	private int viewWidth;
	private int viewHeight;
	private Bitmap backgroundBitmap;
	private int backgroundWidth;
	private int backgroundHeight;
	private Bitmap clockBackBitmap;
	private int clockBackWidth, clockBackHeight;
	private Bitmap weatherBitmap;
	private int weatherWidth;
	private int weatherHeight;
	int batteryLevel;
	float temperature;
	String temperatureText;
	/**
	 * Reads the battery temperature from ACTION_BATTERY_CHANGED broadcasts. The text it builds is
	 * what draw shows, so a frame displays the value from an earlier delivery.
	 */
	private BroadcastReceiver temperatureReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// draw registers this again on every frame, so each delivery releases it.
			ClockDrawer.this.context.unregisterReceiver(this);
			// EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 305 becomes 30.5 and the text
			// "30.5 °C".
			temperature = (float) intent.getIntExtra(
					BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
			temperatureText = new StringBuilder(String.valueOf(temperature))
					.append(" °C").toString();
		}
	};

	NetworkInfo networkInfo;
	TelephonyManager telephonyManager;
	WifiManager wifiManager;
	WifiInfo wifiInfo;

	int[] backgroundResIds = { R.drawable.back, R.drawable.back1,
			R.drawable.back2, R.drawable.back3, R.drawable.back4,
			R.drawable.back5, R.drawable.back6, R.drawable.back7,
			R.drawable.back8 };

	public ClockDrawer(Context context) {
		this.context = context;
		this.decodeOptions = new BitmapFactory.Options();

		// Center alignment makes the x passed to drawText the horizontal middle of the string. The
		// black shadow sits 5 px right and 5 px down with an 8 px blur.
		textPaint = new Paint();
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
		textPaint.setFilterBitmap(true);
		textPaint.setDither(true);
		textPaint.setAntiAlias(true);
		textPaint.setShadowLayer(8, 5, 5, Color.BLACK);

		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);
		bitmapPaint.setAntiAlias(true);

		tintPaint = new Paint();
		tintPaint.setAntiAlias(true);
		tintPaint.setFilterBitmap(true);
		tintPaint.setDither(true);
		tintPaint.setAntiAlias(true);

		batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

		final ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		wifiInfo = wifiManager.getConnectionInfo();
	}

	@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
	public final void draw(Canvas canvas, int height, int width) {

		// viewWidth must be set before any loadScaledBitmap call below, because that method
		// computes its sample size against it.
		viewWidth = width;
		viewHeight = height;

		// The preference color fills the whole canvas first, so it shows wherever the background
		// bitmap is transparent or does not reach.
		textPaint.setColor(ClockPrefs.getColor(context));
		canvas.drawColor(ClockPrefs.getColor(context));

		// When the stored index equals the custom-background id, the Base64 image held in
		// preferences is decoded and stretched to the canvas size. Otherwise the index picks one
		// of the nine bundled drawables, so it must be 0 to 8.
		if (ClockPrefs.getBackgroundIndex(context) == ClockPrefs
				.getCustomBackgroundId(context)) {

			backgroundBitmap = Bitmap.createScaledBitmap(decodeBase64Bitmap(ClockPrefs
					.getCustomBackground(context)), canvas.getWidth(),
					canvas.getHeight(), false);
			backgroundWidth = backgroundBitmap.getWidth();
			backgroundHeight = backgroundBitmap.getHeight();

		} else {
			backgroundBitmap = loadScaledBitmap(
					backgroundResIds[ClockPrefs.getBackgroundIndex(context)], canvas.getWidth(), canvas.getHeight());

			backgroundWidth = backgroundBitmap.getWidth();
			backgroundHeight = backgroundBitmap.getHeight();
		}

		// Built only on the first frame, at full canvas width and width/2.1 high (1080 wide gives
		// 514 high). It keeps that size even if the canvas later changes.
		if (clockBackBitmap == null) {
			clockBackBitmap = loadScaledBitmap(R.drawable.clock_back, canvas.getWidth(),
					(int) (canvas.getWidth() / 2.1));
			clockBackWidth = clockBackBitmap.getWidth();
			clockBackHeight = clockBackBitmap.getHeight();
		}

		if (weatherBitmap == null) {
			weatherBitmap = loadScaledBitmap(R.drawable.wether, (canvas.getWidth() / 8),
					(canvas.getWidth() / 8));
			weatherWidth = weatherBitmap.getWidth();
			weatherHeight = weatherBitmap.getHeight();
		}

		ClockPrefs.getMaxSize(context);
		ClockPrefs.getClockSpace(context);
		// MULTIPLY scales each pixel channel by the ring color, so white parts of the plate take
		// that color and black parts stay black.
		bitmapPaint.setColorFilter(new PorterDuffColorFilter(
				ClockPrefs.getRingColor(context), PorterDuff.Mode.MULTIPLY));
		tintPaint.setColorFilter(new PorterDuffColorFilter(
				ClockPrefs.getColor(context), PorterDuff.Mode.MULTIPLY));

		canvas.drawBitmap(backgroundBitmap, (width / 2) - (backgroundWidth / 2),
				(height / 2) - (backgroundHeight / 2), null);
		// Shifts everything drawn afterwards up by height/3.3 (about 582 px on a 1920 px canvas),
		// plus the user's clock offset. This translation stays in effect for the rest of the
		// frame.
		canvas.translate(0, -(float) (canvas.getHeight() / 3.3) + ClockPrefs.getClockOffset(context));

		canvas.drawBitmap(clockBackBitmap, (width / 2) - (clockBackWidth / 2),
				(height / 2) - (clockBackHeight / 2), this.bitmapPaint);

		final Time currTime = new Time(Time.getCurrentTimezone());
		currTime.setToNow();
		Calendar cal = Calendar.getInstance();

		// Every font size is (maxSize/8 + clock space) divided by a per-element factor. With
		// maxSize 800 and space 100 the base is 200, giving about 55.6 for the time, 40 for
		// temperature, 13.3 for AM/PM and 22.2 for date, weekday and battery.
		textPaint
				.setTextSize((float) ((float) (ClockPrefs.getMaxSize(context) / 8 + ClockPrefs
						.getClockSpace(context)) / 3.6));

		// Moves the text down by about 23% of the clock space, for example 30 px for a space of
		// 130.
		canvas.translate(
				0,
				(float) ((ClockPrefs.getClockSpace(context) - ClockPrefs
						.getClockSpace(context) / 1.3)));
		// A stored 1 selects 24-hour time, where %k is the hour 0 to 23 padded with a space and %M
		// is two-digit minutes. Any other value uses the 12-hour hh:mm pattern (01 to 12), read
		// from the Calendar instead of the Time object.
		if (ClockPrefs.isTwentyFourHour(context) == 1) {
			String timeText = currTime.format("%k:%M");

			canvas.drawText(new StringBuilder(String.valueOf(timeText)).toString(),
					(canvas.getWidth() / 2) - (canvas.getWidth() / 8),
					(canvas.getHeight() / 2) - (canvas.getHeight() / 25),
					textPaint);
		} else {

			final SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm");
			canvas.drawText(new StringBuilder(String.valueOf(dateFormat
					.format(cal.getTime()))).toString(), (canvas.getWidth() / 2)
					- (canvas.getWidth() / 8), (canvas.getHeight() / 2)
					- (canvas.getHeight() / 25), textPaint);
		}

		textPaint
				.setTextSize((float) (ClockPrefs.getMaxSize(context) / 8 + ClockPrefs
						.getClockSpace(context)) / 5);

		// The receiver stores its text when a broadcast arrives, so the temperature drawn just
		// below is whatever an earlier delivery left in temperatureText.
		context.registerReceiver(this.temperatureReceiver, batteryFilter);
		canvas.drawText(new StringBuilder(String.valueOf(temperatureText))
				.toString(), (canvas.getWidth() / 2) + (canvas.getWidth() / 4),
				(canvas.getHeight() / 2) - (canvas.getHeight() / 25),
				textPaint);

		// save and restore limit the translate and rotation below to the weather icon. The earlier
		// translations stay in effect for the text drawn after it.
		canvas.save();
		// advance the rotation angle of the weather icon on every frame
		ClockPrefs.setAngle(context, ClockPrefs.getAngle(context) + 2);

		canvas.translate(canvas.getWidth() / 50, (float) (canvas.getHeight() / 2.4));
		canvas.rotate(ClockPrefs.getAngle(context) + 1, weatherBitmap.getHeight(),
				weatherBitmap.getWidth());
		canvas.drawBitmap(weatherBitmap, weatherBitmap.getHeight() / 2,
				weatherBitmap.getWidth() / 2, this.bitmapPaint);

		canvas.restore();
		textPaint
				.setTextSize((float) (ClockPrefs.getMaxSize(context) / 8 + ClockPrefs
						.getClockSpace(context)) / 15);

		cal.get(Calendar.DAY_OF_WEEK);
		Date d = Calendar.getInstance().getTime();
		// Weekday names are always in English, such as "Monday", whatever the device locale. The
		// AM/PM marker below uses the device's own string, converted to upper case.
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
		String dayOfTheWeek = sdf.format(d.getTime());

		if (ClockPrefs.isTwentyFourHour(context) != 1) {

			canvas.drawText(new StringBuilder(String.valueOf(DateUtils
					.getAMPMString(cal.get(Calendar.AM_PM)).toUpperCase()))
					.toString(), (canvas.getWidth() / 2), (float) (canvas
					.getHeight() / 2)
					- (float) (ClockPrefs.getMaxSize(context) / 6), textPaint);

		}

		textPaint
				.setTextSize((float) (ClockPrefs.getMaxSize(context) / 8 + ClockPrefs
						.getClockSpace(context)) / 9);

		cal.get(Calendar.AM_PM);
		String monthtext = currTime.format("%h");
		canvas.drawText(new StringBuilder(String.valueOf(currTime.monthDay))
				.append(" ").append(monthtext).append(" ").append(currTime.year)
				.toString(), (canvas.getWidth() / 2) + (canvas.getWidth() / 4),
				(float) (canvas.getHeight() / 2)
						- (float) (ClockPrefs.getMaxSize(context) / 4.7),
				textPaint);
		canvas.drawText(new StringBuilder(String.valueOf(dayOfTheWeek))
				.toString(), (canvas.getWidth() / 2) - (canvas.getWidth() / 8),
				(float) (canvas.getHeight() / 2) + (ClockPrefs.getMaxSize(context) / 25), textPaint);

		// A stored 0 shows the battery. A new BatteryReceiver is registered on each such frame and
		// removes itself on its first delivery, so the percentage drawn here was stored by an
		// earlier delivery.
		if (ClockPrefs.isBatteryHidden(context) == 0) {
			textPaint
					.setTextSize((float) (ClockPrefs.getMaxSize(context) / 8 + ClockPrefs
							.getClockSpace(context)) / 9);

			BatteryReceiver batteryMonitor = new BatteryReceiver(this);
			context.registerReceiver(batteryMonitor,
					new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			canvas.drawText(
					batteryLevel
							+ "%",
					(float) (canvas.getWidth() / 2)
							+ (float) (ClockPrefs.getMaxSize(context) / 2.8),
					(float) (canvas.getHeight() / 2)
							+ ClockPrefs.getMaxSize(context) / 30, textPaint);
		}
	}

	/**
	 * Decodes in two passes. The bounds-only pass reads the raw size without allocating pixels. If
	 * the image is wider than the view, the second pass samples it down by
	 * round(outWidth/viewWidth); for example, a 2160 px image on a 1080 px view decodes at half
	 * size. The result is then scaled to exactly width by height. inScaled false keeps density
	 * scaling from changing the measured size.
	 */
	private Bitmap loadScaledBitmap(int resid, int width, int height) {
		decodeOptions.inTargetDensity = 0;
		decodeOptions.inScaled = false;
		decodeOptions.inSampleSize = 1;
		decodeOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resid,
				decodeOptions);
		if (decodeOptions.outWidth > viewWidth) {
			decodeOptions.inSampleSize = Math
					.round(((float) decodeOptions.outWidth) / viewWidth);
		}
		decodeOptions.inJustDecodeBounds = false;
		return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				context.getResources(), resid, decodeOptions), width, height,
				false);
	}

	/**
	 * Returns null when the string is not valid Base64 (the exception is swallowed) or when the
	 * bytes are not a decodable image.
	 */
	private static Bitmap decodeBase64Bitmap(String imageString) {
		Bitmap bitmap = null;
		try {
			byte[] bitmapByte = Base64.decode(imageString, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0,
					bitmapByte.length);
		} catch (Exception ex) {
			ex.getMessage();
		}
		return bitmap;
	}

	static final class BatteryReceiver extends BroadcastReceiver {

		final ClockDrawer drawer;

		BatteryReceiver(ClockDrawer clockDrawer) {
			drawer = clockDrawer;
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			drawer.context.unregisterReceiver(this);
			int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			int level = -1;

			// Computes a whole percentage: 3 of 4 gives 75, and 45 of 100 gives 45. A missing
			// extra or a zero scale leaves -1, which also avoids dividing by zero.
			if (rawLevel >= 0 && scale > 0) {
				level = (rawLevel * 100) / scale;
			}
			drawer.batteryLevel = level;
		}
	}
}
