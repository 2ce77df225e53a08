package com.milalix.ezclock.digitalclock;

import android.a$6;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Settings screen for the clock wallpaper. Each row either opens another activity or flips a 0/1
 * flag in ClockPrefs and swaps its icon to match.
 */
public class MyWallpaperSettings extends Activity {

	Context context = this;
	ImageView hourImage, batteryImage, wifiImage, carrierImage,
			weekOfYearImage;
	RelativeLayout backgroundLayout, clockSpaceLayout, clockSizeLayout;
	LinearLayout colorPickerLayout, ringPickerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);

		RelativeLayout nativeLayout = (RelativeLayout) findViewById(R.id.XXX);

		// MainActivity.adController must already be set, or this line throws a
		// NullPointerException.
		android.a adController = MainActivity.adController;
		adController.k = nativeLayout;
		
		Context mContext = context;
        String adUnitId = mContext.getResources().getString(R.string.ntv_Medium);
        
        NativeExpressAdView mAdView = new NativeExpressAdView(mContext);
        mAdView.setAdUnitId(adUnitId);
        // Full parent width and a fixed height of 150 dp.
        AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 150);
        mAdView.setAdSize(adSize);
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setAdListener(new a$6(adController, mContext, mAdView));

		clockSpaceLayout = (RelativeLayout) findViewById(R.id.Clock_Space);
		clockSizeLayout = (RelativeLayout) findViewById(R.id.Clock_Size);

		backgroundLayout = (RelativeLayout) findViewById(R.id.Background_selection);
		colorPickerLayout = (LinearLayout) findViewById(R.id.Color_Piker);
		ringPickerLayout = (LinearLayout) findViewById(R.id.Ring_Piker);

		hourImage = (ImageView) findViewById(R.id.TT_Hour);
		// 1 means 24-hour mode; any other stored value shows the 12-hour icon.
		if (ClockPrefs.isTwentyFourHour(context) == 1) {
			hourImage.setImageResource(R.drawable.twentyforu);
		} else {
			hourImage.setImageResource(R.drawable.twelw);
		}

		batteryImage = (ImageView) findViewById(R.id.Battery_Status);
		// For the hidden flags below, 1 means hidden and shows the "no" icon; anything else shows
		// "yes".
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

		// Listener class numbers do not follow row order: the week-of-year row uses
		// MyWallpaperSettings$2.
		backgroundLayout.setOnClickListener(new MyWallpaperSettings$1(this));
		clockSpaceLayout.setOnClickListener(new MyWallpaperSettings$3(this));
		clockSizeLayout.setOnClickListener(new MyWallpaperSettings$4(this));
		colorPickerLayout.setOnClickListener(new MyWallpaperSettings$5(this));
		ringPickerLayout.setOnClickListener(new MyWallpaperSettings$6(this));
		hourImage.setOnClickListener(new MyWallpaperSettings$7(this));
		batteryImage.setOnClickListener(new MyWallpaperSettings$8(this));
		wifiImage.setOnClickListener(new MyWallpaperSettings$9(this));
		carrierImage.setOnClickListener(new MyWallpaperSettings$10(this));
		weekOfYearImage.setOnClickListener(new MyWallpaperSettings$2(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
