package android;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;

/** The native ad's listener: when the ad loads, it puts the ad view into the controller's k. */
public final class a$6 extends AdListener {

	final a controller;
	final NativeExpressAdView adView;

	public a$6(a controller, Context context, NativeExpressAdView adView) {
		this.controller = controller;
		this.adView = adView;
	}

	@Override
	public void onAdLoaded() {
		controller.k.removeAllViews();
		controller.k.addView(adView);
	}
}
