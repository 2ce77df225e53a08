package com.milalix.ezclock.digitalclock;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * The app's ad controller. It loads an interstitial ad when created; nativeAdLayout is the layout
 * that receives the native ad (see NativeAdListener).
 */
public class AdController {

	public RelativeLayout nativeAdLayout;
	private final InterstitialAd interstitialAd;

	public AdController(Context context) {
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/** Shows the interstitial when one is loaded, and asks for the next. */
	public void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	/** The native ad's listener: when the ad loads, it puts the ad view into nativeAdLayout. */
	public static final class NativeAdListener extends AdListener {

		final AdController controller;
		final NativeExpressAdView adView;

		public NativeAdListener(AdController controller, Context context, NativeExpressAdView adView) {
			this.controller = controller;
			this.adView = adView;
		}

		@Override
		public void onAdLoaded() {
			controller.nativeAdLayout.removeAllViews();
			controller.nativeAdLayout.addView(adView);
		}
	}
}
