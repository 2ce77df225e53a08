/*
 * Robolectric tests that walk the settings flow as the launcher starts it. Each test opens
 * MainActivity, takes the intent it started and builds the next activity from that intent. It then
 * clicks views and checks the values in ClockPrefs and the drawables on screen. The qualifiers
 * give a 1080 x 1920 px screen, and expected numbers such as the slider's 280 and the bar's 960
 * depend on that size. The tests assume every setting starts at its default, for example
 * background index 0 and all flags 0.
 */
package com.milalix.ezclock.digitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.function.ToIntFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen and every screen and dialog it opens, started as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsTest {

	/**
	 * This is the same application context the activities use, so it reads and writes the same
	 * preferences file.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void clearController() {
		// The controller is a static field, so it is cleared first; that way the launcher test
		// proves the launcher itself set it and not an earlier test.
		MainActivity.adController = null;
	}

	private MyWallpaperSettings openSettings() {
		// setup() creates, starts and resumes MainActivity, which starts the settings screen and
		// finishes.
		return open(Robolectric.buildActivity(MainActivity.class).setup().get(), MyWallpaperSettings.class);
	}

	private static <T extends Activity> T open(Activity from, Class<T> type) {
		// getNextStartedActivity removes the recorded intent and returns it. Checking its class
		// name proves the screen really targeted that type, and building from that intent hands
		// its extras to the new activity.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static int icon(Activity activity, int id) {
		// getCreatedFromResId gives the resource an icon was made from, so icons are compared by
		// resource id and not by pixels.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launcherCreatesControllerAndOpensSettings() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(MainActivity.adController != null);
		assertTrue(main.isFinishing());
		open(main, MyWallpaperSettings.class);
	}

	@Test
	public void settingsShowStoredFlagsAndNativeAd() {
		// These are stored before the screen opens, so the screen must read them when it is
		// created.
		ClockPrefs.setTwentyFourHour(context, 1);
		ClockPrefs.setBatteryHidden(context, 1);
		MyWallpaperSettings settings = openSettings();
		assertEquals(R.drawable.twentyforu, icon(settings, R.id.TT_Hour));
		assertEquals(R.drawable.no, icon(settings, R.id.Battery_Status));
		assertEquals(R.drawable.yes, icon(settings, R.id.Wifi_Status));

		// Running the queued main-thread work lets the native ad load finish. Only after that is
		// the ad view the layout's first child.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup adLayout = (ViewGroup) settings.findViewById(R.id.XXX);
		assertTrue(adLayout.getChildAt(0) instanceof NativeExpressAdView);
	}

	@Test
	public void flagRowsFlipTheirFlagAndIcon() {
		MyWallpaperSettings settings = openSettings();
		// Queued work is run first so that it cannot change an icon in the middle of the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFlips(settings, R.id.TT_Hour, ClockPrefs::isTwentyFourHour, R.drawable.twentyforu, R.drawable.twelw);
		assertFlips(settings, R.id.Battery_Status, ClockPrefs::isBatteryHidden, R.drawable.no, R.drawable.yes);
		assertFlips(settings, R.id.Wifi_Status, ClockPrefs::isWifiHidden, R.drawable.no, R.drawable.yes);
		assertFlips(settings, R.id.Carrier_Status, ClockPrefs::isCarrierHidden, R.drawable.no, R.drawable.yes);
		assertFlips(settings, R.id.Weekofyear_Status, ClockPrefs::isWeekOfYearHidden, R.drawable.no, R.drawable.yes);
	}

	/**
	 * One click takes the flag from 0 to 1 and shows the icon for 1, and a second click returns
	 * both. The check only holds if the flag starts at 0.
	 */
	private void assertFlips(Activity settings, int id, ToIntFunction<Context> flag, int iconOfOne, int iconOfZero) {
		settings.findViewById(id).performClick();
		assertEquals(1, flag.applyAsInt(context));
		assertEquals(iconOfOne, icon(settings, id));
		settings.findViewById(id).performClick();
		assertEquals(0, flag.applyAsInt(context));
		assertEquals(iconOfZero, icon(settings, id));
	}

	@Test
	public void clockSizeDialogStoresSliderMoves() {
		openSettings().findViewById(R.id.Clock_Size).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		TextView label = (TextView) dialog.findViewById(R.id.Txtx);
		// maxSize is the 1080 px screen width: the slider runs to 415 - 135 = 280.
		assertEquals("50/280", label.getText().toString());

		CircularSlider slider = (CircularSlider) dialog.findViewById(R.id.Btn_SeekBar);
		// Laying the slider out at 200 x 200 gives it a centre. Without this its size is 0 and
		// every touch is measured from the origin.
		slider.layout(0, 0, 200, 200);
		// A quarter turn clockwise from the top.
		slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
		// A quarter turn is 0.25 of the slider's max of 280, which is 70. The dialog stores that
		// value and shows it in its label at once.
		assertEquals(70, ClockPrefs.getClockSpace(context));
		assertEquals("70/280", label.getText().toString());
	}

	@Test
	public void builtInBackgroundTapStoresItsIndex() {
		MyWallpaperSettings settings = openSettings();
		settings.findViewById(R.id.Background_selection).performClick();
		Back_Selection selection = open(settings, Back_Selection.class);
		((ViewGroup) selection.findViewById(R.id.Background_Grid)).getChildAt(3).performClick();
		// The fourth tile is index 3 because the grid follows the order of ClockDrawer's array.
		assertEquals(3, ClockPrefs.getBackgroundIndex(context));
		assertTrue(selection.isFinishing());
	}

	@Test
	public void galleryPickStoresImageAndCustomIndexUnlessCancelledOrUnreadable() {
		Back_Selection selection = Robolectric.buildActivity(Back_Selection.class).setup().get();
		selection.findViewById(R.id.Gallery_Button).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(selection).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());

		// A cancelled result with null data stops at the first guard.
		shadowOf(selection).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		Uri broken = Uri.parse("content://gallery/broken");
		// Three bytes that are not an image make decodeStream return null, so nothing is stored
		// and the screen stays open.
		shadowOf(context.getContentResolver()).registerInputStream(broken, new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
		shadowOf(selection).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(broken));
		assertEquals(0, ClockPrefs.getBackgroundIndex(context));
		assertNull(ClockPrefs.getCustomBackground(context));
		assertFalse(selection.isFinishing());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// The picked image is a 30 x 40 PNG. Back_Selection stores it as JPEG, which keeps its
		// size.
		Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri photo = Uri.parse("content://gallery/photo");
		shadowOf(context.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(selection).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals(ClockPrefs.getCustomBackgroundId(context), ClockPrefs.getBackgroundIndex(context));
		byte[] stored = Base64.decode(ClockPrefs.getCustomBackground(context), Base64.DEFAULT);
		// Only the height is checked, because JPEG compression may change the pixels but not the
		// dimensions.
		assertEquals(40, BitmapFactory.decodeByteArray(stored, 0, stored.length).getHeight());
	}

	@Test
	public void clockPositionBarStoresOffset() {
		MyWallpaperSettings settings = openSettings();
		settings.findViewById(R.id.Clock_Space).performClick();
		Clock_Space_Activity position = open(settings, Clock_Space_Activity.class);
		SeekBar bar = (SeekBar) position.findViewById(R.id.Offset_Bar);
		// The bar runs to half of the 1920 px screen height.
		assertEquals(960, bar.getMax());
		// A progress set in code also calls the listener, with fromUser false. The activity stores
		// the value either way.
		bar.setProgress(300);
		assertEquals(300, ClockPrefs.getClockOffset(context));
		assertEquals("300", ((TextView) position.findViewById(R.id.Offset_Text)).getText().toString());
	}

	@Test
	public void colourRowsStoreTextAndRingColour() {
		MyWallpaperSettings settings = openSettings();
		settings.findViewById(R.id.Color_Piker).performClick();
		ColorPickerActivity picker = open(settings, ColorPickerActivity.class);
		((ViewGroup) picker.findViewById(R.id.Color_Row)).getChildAt(2).performClick();
		// The third entry of the clock_colors array is stored as the text colour because the
		// colour mode is still 0.
		assertEquals(0xFFF44336, ClockPrefs.getColor(context));
		assertTrue(picker.isFinishing());

		// The same picker now stores its colour as the ring colour, so the ring button must switch
		// the colour mode before opening it. The text colour stays as it was.
		settings.findViewById(R.id.Ring_Piker).performClick();
		picker = open(settings, ColorPickerActivity.class);
		((ViewGroup) picker.findViewById(R.id.Color_Row)).getChildAt(6).performClick();
		assertEquals(0xFF2196F3, ClockPrefs.getRingColor(context));
		assertEquals(0xFFF44336, ClockPrefs.getColor(context));
	}
}
