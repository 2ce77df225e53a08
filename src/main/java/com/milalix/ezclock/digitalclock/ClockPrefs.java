/*
 * Static accessors over one private SharedPreferences file, one typed key per setting. Each getter
 * returns its default until that key is first written. Setters write through apply(), so a read
 * that follows in the same process sees the new value at once while the disk write happens later.
 * The settings screens write these values and the wallpaper reads them. The tests show a newly
 * stored background appearing on the very next frame.
 */
package com.milalix.ezclock.digitalclock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Every setting of the clock, kept in one SharedPreferences file. The hidden flags are ints: 1
 * means hidden, anything else shown. isTwentyFourHour is 1 for the 24-hour clock.
 */
public final class ClockPrefs {

	/**
	 * Every key lives in this one file, so renaming it leaves all stored settings behind.
	 */
	private static final String FILE = "clock_prefs";
	/** The built-in backgrounds are 0 to 8; this index selects the stored custom image. */
	private static final int CUSTOM_BACKGROUND_ID = 9;

	private ClockPrefs() {
	}

	/**
	 * Each accessor fetches the preferences by name, and Android returns the same cached instance
	 * for the same name within a process.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	private static int getInt(Context context, String key, int defaultValue) {
		return prefs(context).getInt(key, defaultValue);
	}

	private static void setInt(Context context, String key, int value) {
		// apply() updates the in-memory values before it returns. The tests rely on this when they
		// read a setting straight after a click.
		prefs(context).edit().putInt(key, value).apply();
	}

	public static int getColor(Context context) {
		// The text colour defaults to white until the colour picker stores one.
		return getInt(context, "color", Color.WHITE);
	}

	public static void setColor(Context context, int color) {
		setInt(context, "color", color);
	}

	public static int getRingColor(Context context) {
		return getInt(context, "ringColor", Color.WHITE);
	}

	public static void setRingColor(Context context, int color) {
		setInt(context, "ringColor", color);
	}

	public static int getBackgroundIndex(Context context) {
		return getInt(context, "backgroundIndex", 0);
	}

	public static void setBackgroundIndex(Context context, int index) {
		setInt(context, "backgroundIndex", index);
	}

	/**
	 * The context is unused. Callers select the custom image through this method instead of
	 * writing the number themselves.
	 */
	public static int getCustomBackgroundId(Context context) {
		return CUSTOM_BACKGROUND_ID;
	}

	/** The custom background as a Base64 image, or null when none has been picked. */
	public static String getCustomBackground(Context context) {
		// The null default lets callers tell "never picked" apart from a stored image.
		return prefs(context).getString("customBackground", null);
	}

	public static void setCustomBackground(Context context, String base64Image) {
		prefs(context).edit().putString("customBackground", base64Image).apply();
	}

	/** The screen's width in pixels: 1080 on a 1080 x 1920 screen. */
	public static int getMaxSize(Context context) {
		// The width is read from the display metrics on every call rather than stored, so it
		// follows the current orientation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getClockSpace(Context context) {
		// The default of 50 is what the clock size dialog first shows, as "50/280" on a 1080 px
		// wide screen.
		return getInt(context, "clockSpace", 50);
	}

	public static void setClockSpace(Context context, int space) {
		setInt(context, "clockSpace", space);
	}

	public static int getClockOffset(Context context) {
		// The offset is in pixels, from 0 up to the half screen height that the position screen
		// allows.
		return getInt(context, "clockOffset", 0);
	}

	public static void setClockOffset(Context context, int offset) {
		setInt(context, "clockOffset", offset);
	}

	public static int isTwentyFourHour(Context context) {
		// The default of 0 means the 12-hour clock until the user switches.
		return getInt(context, "twentyFourHour", 0);
	}

	public static void setTwentyFourHour(Context context, int value) {
		setInt(context, "twentyFourHour", value);
	}

	public static int isBatteryHidden(Context context) {
		// All the hidden flags default to 0, so every item is shown until the user hides it.
		return getInt(context, "batteryHidden", 0);
	}

	public static void setBatteryHidden(Context context, int value) {
		setInt(context, "batteryHidden", value);
	}

	public static int isWifiHidden(Context context) {
		return getInt(context, "wifiHidden", 0);
	}

	public static void setWifiHidden(Context context, int value) {
		setInt(context, "wifiHidden", value);
	}

	public static int isCarrierHidden(Context context) {
		return getInt(context, "carrierHidden", 0);
	}

	public static void setCarrierHidden(Context context, int value) {
		setInt(context, "carrierHidden", value);
	}

	public static int isWeekOfYearHidden(Context context) {
		return getInt(context, "weekOfYearHidden", 0);
	}

	public static void setWeekOfYearHidden(Context context, int value) {
		setInt(context, "weekOfYearHidden", value);
	}

	public static int getAngle(Context context) {
		return getInt(context, "angle", 0);
	}

	public static void setAngle(Context context, int angle) {
		setInt(context, "angle", angle);
	}

	/** 0 when the colour picker sets the text colour, 1 when it sets the ring colour. */
	public static int getColorMode(Context context) {
		return getInt(context, "colorMode", 0);
	}

	public static void setColorMode(Context context, int mode) {
		setInt(context, "colorMode", mode);
	}
}
