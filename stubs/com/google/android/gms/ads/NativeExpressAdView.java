// Stands in for the ad service's SDK, which no registry here serves: only the members that the app calls.
// The "ad" is a plain grey box of the requested size; loadAd answers on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class NativeExpressAdView extends View {

	private AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 0);
	private AdListener listener;

	public NativeExpressAdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onAdLoaded();
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = adSize.width == AdSize.FULL_WIDTH ? MeasureSpec.getSize(widthMeasureSpec)
				: (int) (adSize.width * density);
		setMeasuredDimension(width, (int) (adSize.height * density));
	}
}
