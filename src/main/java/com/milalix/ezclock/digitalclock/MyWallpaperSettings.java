/*
 * Settings screen for the clock wallpaper. onCreate inflates the layout, starts a native ad, shows
 * each stored flag as a yes/no or 12/24 image and attaches one click listener per control. Each
 * listener writes ClockPrefs directly, and ClockDrawer reads those values every frame, so there is
 * no separate save step. Toggle listeners flip a stored 0/1 flag and swap the matching image
 * together. The rest open another activity or a slider dialog, and four of them call the static
 * MainActivity.adController.
 */
package com.milalix.ezclock.digitalclock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

public class MyWallpaperSettings extends Activity {

	/**
	 * This field initializer yields the activity itself. The static nested listeners reach it
	 * through their settings reference.
	 */
	Context context = this;
	ImageView hourImage, batteryImage, wifiImage, carrierImage,
			weekOfYearImage;
	RelativeLayout backgroundLayout, clockSpaceLayout, clockSizeLayout;
	LinearLayout colorPickerLayout, ringPickerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);

		RelativeLayout nativeLayout = (RelativeLayout) findViewById(R.id.XXX);

		// adController is static state owned by MainActivity, and this activity reads it without
		// checking whether it has been set.
		AdController adController = MainActivity.adController;
		adController.nativeAdLayout = nativeLayout;
		
		Context mContext = context;
        String adUnitId = mContext.getResources().getString(R.string.ntv_Medium);
        
        NativeExpressAdView mAdView = new NativeExpressAdView(mContext);
        mAdView.setAdUnitId(adUnitId);
        // FULL_WIDTH makes the ad span the width of its container; the height is 150 dp.
        AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 150);
        mAdView.setAdSize(adSize);
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setAdListener(new AdController.NativeAdListener(adController, mContext, mAdView));

		clockSpaceLayout = (RelativeLayout) findViewById(R.id.Clock_Space);
		clockSizeLayout = (RelativeLayout) findViewById(R.id.Clock_Size);

		backgroundLayout = (RelativeLayout) findViewById(R.id.Background_selection);
		colorPickerLayout = (LinearLayout) findViewById(R.id.Color_Piker);
		ringPickerLayout = (LinearLayout) findViewById(R.id.Ring_Piker);

		hourImage = (ImageView) findViewById(R.id.TT_Hour);
		// Only a stored 1 counts as 24-hour, the same test ClockDrawer uses; any other value shows
		// the 12-hour image.
		if (ClockPrefs.isTwentyFourHour(context) == 1) {
			hourImage.setImageResource(R.drawable.twentyforu);
		} else {
			hourImage.setImageResource(R.drawable.twelw);
		}

		batteryImage = (ImageView) findViewById(R.id.Battery_Status);
		// For the four hide flags, 1 shows the "no" image and any other value shows "yes". The
		// toggle listeners below use the same rule to decide which way to flip.
		if (ClockPrefs.isBatteryHidden(context) == 1) {
			batteryImage.setImageResource(R.drawable.no);
		} else {
			batteryImage.setImageResource(R.drawable.yes);
		}

		wifiImage = (ImageView) findViewById(R.id.Wifi_Status);
		if (ClockPrefs.isWifiHidden(context) == 1) {
			wifiImage.setImageResource(R.drawable.no);
		} else {
			wifiImage.setImageResource(R.drawable.yes);
		}

		carrierImage = (ImageView) findViewById(R.id.Carrier_Status);
		if (ClockPrefs.isCarrierHidden(context) == 1) {
			carrierImage.setImageResource(R.drawable.no);
		} else {
			carrierImage.setImageResource(R.drawable.yes);
		}

		weekOfYearImage = (ImageView) findViewById(R.id.Weekofyear_Status);
		if (ClockPrefs.isWeekOfYearHidden(context) == 1) {
			weekOfYearImage.setImageResource(R.drawable.no);
		} else {
			weekOfYearImage.setImageResource(R.drawable.yes);
		}

		backgroundLayout.setOnClickListener(new BackgroundListener(this));
		clockSpaceLayout.setOnClickListener(new ClockSpaceListener(this));
		clockSizeLayout.setOnClickListener(new ClockSizeListener(this));
		colorPickerLayout.setOnClickListener(new TextColorListener(this));
		ringPickerLayout.setOnClickListener(new RingColorListener(this));
		hourImage.setOnClickListener(new HourListener(this));
		batteryImage.setOnClickListener(new BatteryListener(this));
		wifiImage.setOnClickListener(new WifiListener(this));
		carrierImage.setOnClickListener(new CarrierListener(this));
		weekOfYearImage.setOnClickListener(new WeekOfYearListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Each listener is a static nested class that holds the activity explicitly, so it reaches
	 * fields such as hourImage through settings.
	 */
	static final class BackgroundListener implements View.OnClickListener {

		final MyWallpaperSettings settings;
	
		BackgroundListener(MyWallpaperSettings settings) {
		
			this.settings = settings;
		}

		@Override
		public final void onClick(View v) {
		
			// Opens background selection, then calls
			// MainActivity.adController.showInterstitial(); the controller
			// must not be null here.
			settings.startActivity(new Intent(settings, Back_Selection.class));
			MainActivity.adController.showInterstitial();
		}
	}

	static final class ClockSpaceListener implements View.OnClickListener {

		final MyWallpaperSettings settings;
	
		ClockSpaceListener(MyWallpaperSettings settings) {
			this.settings = settings;
		}

		@Override
		public final void onClick(View v) {
		
			// Opens Clock_Space_Activity, then calls
			// MainActivity.adController.showInterstitial(), which needs a
			// non-null controller.
			settings.startActivity(new Intent(settings, Clock_Space_Activity.class));
			MainActivity.adController.showInterstitial();
		}
	}

	/**
	 * Opens a circular slider dialog that edits the clock space. ClockDrawer adds that value to
	 * maxSize/8 for font sizes and uses it for the vertical text shift.
	 */
	static final class ClockSizeListener implements View.OnClickListener {

		final MyWallpaperSettings settings;
	
		ClockSizeListener(MyWallpaperSettings settings) {
			this.settings = settings;
		}

		@Override
		public final void onClick(View v) {
		
			final Dialog dialog = new Dialog(settings);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setContentView(R.layout.seekbar);

			CircularSlider seekBar = (CircularSlider) dialog.findViewById(R.id.Btn_SeekBar);
			final TextView textView = (TextView) dialog.findViewById(R.id.Txtx);

			// The slider range is (int)(maxSize/2.6) minus maxSize/8. For maxSize 800 that is 307
			// - 100 = 207, so the label reads like "130/207".
			textView.setText(ClockPrefs.getClockSpace(settings.context) + "/"
					+ ((int) (ClockPrefs.getMaxSize(settings.context) / 2.6) - ClockPrefs.getMaxSize(settings.context) / 8));
			seekBar.setMax((int) (ClockPrefs.getMaxSize(settings.context) / 2.6)
					- ClockPrefs.getMaxSize(settings.context) / 8);
			seekBar.setProgress(ClockPrefs.getClockSpace(settings.context));
			seekBar.setOnSeekBarChangeListener(new SliderListener(this, textView));
			// Back or an outside tap closes the dialog. Values written while dragging remain,
			// because there is no confirm or revert step.
			dialog.setCancelable(true);
			dialog.show();

		}

		/**
		 * Receives slider moves from the dialog that ClockSizeListener opens, and keeps the stored
		 * clock space and the label in step.
		 */
		static final class SliderListener implements CircularSlider.CircularSliderListener {

			final ClockSizeListener outer;
			private final TextView valueText;
	
			SliderListener(ClockSizeListener outer, TextView textView) {
				this.outer = outer;
				this.valueText = textView;
			}

			@Override
			public final void onProgressChanged(final int progress) {
		
				// Saves on every progress change, so the wallpaper picks up each intermediate
				// value. The label's maximum is recomputed from the current maxSize with the same
				// formula the dialog used.
				ClockPrefs.setClockSpace(outer.settings.context, progress);
				valueText.setText(progress + "/" + ((int) (ClockPrefs.getMaxSize(outer.settings.context) / 2.6) - ClockPrefs.getMaxSize(outer.settings.context) / 8));
			}

		}
	}

	static final class TextColorListener implements View.OnClickListener {

		final MyWallpaperSettings settings;
	
		TextColorListener(MyWallpaperSettings settings) {
			this.settings = settings;
		}

		@Override
		public final void onClick(View v) {
		
			// Mode 0 is written before the picker opens; RingColorListener opens the same activity
			// with mode 1.
			ClockPrefs.setColorMode(settings.context, 0);
			settings.startActivity(new Intent(settings, ColorPickerActivity.class));
			MainActivity.adController.showInterstitial();
		}
	}

	static final class RingColorListener implements View.OnClickListener {

		final MyWallpaperSettings settings;
	
		RingColorListener(MyWallpaperSettings settings) {
			this.settings = settings;
		}

		@Override
		public final void onClick(View v) {
		
			// Mode 1 is written before opening the shared ColorPickerActivity; TextColorListener
			// uses 0 for the same activity.
			ClockPrefs.setColorMode(settings.context, 1);
			settings.startActivity(new Intent(settings, ColorPickerActivity.class));
			MainActivity.adController.showInterstitial();
		}
	}

	/**
	 * Flips between 24-hour (1) and 12-hour (0). The branch reads the old value, then sets the
	 * image and writes the new value, so both end in the same state.
	 */
	static final class HourListener implements View.OnClickListener {

		final MyWallpaperSettings settings;
	
		HourListener(MyWallpaperSettings settings) {
			this.settings = settings;
		}

		@Override
		public final void onClick(View v) {
		
			if (ClockPrefs.isTwentyFourHour(settings.context) == 1) {
				settings.hourImage.setImageResource(R.drawable.twelw);
				ClockPrefs.setTwentyFourHour(settings.context, 0);

			} else {
				settings.hourImage.setImageResource(R.drawable.twentyforu);
				ClockPrefs.setTwentyFourHour(settings.context, 1);
			}
		}
	}

	/**
	 * Flips the battery flag, where 1 means hidden; ClockDrawer draws the percentage only when
	 * this reads 0.
	 */
	static final class BatteryListener implements View.OnClickListener {

		final MyWallpaperSettings settings;
	
		BatteryListener(MyWallpaperSettings settings) {
			this.settings = settings;
		}

		@Override
		public final void onClick(View v) {
		
			if (ClockPrefs.isBatteryHidden(settings.context) == 1) {
				settings.batteryImage.setImageResource(R.drawable.yes);
				ClockPrefs.setBatteryHidden(settings.context, 0);
			} else {
				settings.batteryImage.setImageResource(R.drawable.no);
				ClockPrefs.setBatteryHidden(settings.context, 1);
			}
		}
	}

	/**
	 * Flips the Wi-Fi hide flag with the matching image. Any value other than 1 is treated as
	 * shown and becomes 1.
	 */
	static final class WifiListener implements View.OnClickListener {

		final MyWallpaperSettings settings;
	
		WifiListener(MyWallpaperSettings settings) {
			this.settings = settings;
		}

		@Override
		public final void onClick(View v) {
		
			if (ClockPrefs.isWifiHidden(settings.context) == 1) {
				settings.wifiImage.setImageResource(R.drawable.yes);
				ClockPrefs.setWifiHidden(settings.context, 0);
			} else {
				settings.wifiImage.setImageResource(R.drawable.no);
				ClockPrefs.setWifiHidden(settings.context, 1);
			}
		}
	}

	/**
	 * Applies the same flip pattern as WifiListener to the carrier hide flag.
	 */
	static final class CarrierListener implements View.OnClickListener {

		final MyWallpaperSettings settings;
	
		CarrierListener(MyWallpaperSettings settings) {
			this.settings = settings;
		}

		@Override
		public final void onClick(View v) {
		
			if (ClockPrefs.isCarrierHidden(settings.context) == 1) {
				settings.carrierImage.setImageResource(R.drawable.yes);
				ClockPrefs.setCarrierHidden(settings.context, 0);
			} else {
				settings.carrierImage.setImageResource(R.drawable.no);
				ClockPrefs.setCarrierHidden(settings.context, 1);
			}
		}
	}

	/**
	 * Flips the week-of-year hide flag the same way as the other toggles, keeping the image in
	 * step.
	 */
	static final class WeekOfYearListener implements View.OnClickListener {

		final MyWallpaperSettings settings;
	
		WeekOfYearListener(MyWallpaperSettings settings) {
			this.settings = settings;
		}

		@Override
		public final void onClick(View v) {
		
			if (ClockPrefs.isWeekOfYearHidden(settings.context) == 1) {
				settings.weekOfYearImage.setImageResource(R.drawable.yes);
				ClockPrefs.setWeekOfYearHidden(settings.context, 0);
				// Only turning the week-of-year display back on calls
				// adController.showInterstitial(); hiding it does
				// not.
				MainActivity.adController.showInterstitial();
			} else {
				settings.weekOfYearImage.setImageResource(R.drawable.no);
				ClockPrefs.setWeekOfYearHidden(settings.context, 1);
			}
		}
	}
}
