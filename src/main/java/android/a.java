package android;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.milalix.ezclock.digitalclock.R;

/**
 * The app's ad controller. It loads an interstitial ad when created; k is the layout that
 * receives the native ad (see a$6).
 */
public class a {

	public RelativeLayout k;
	private final InterstitialAd j;

	public a(Context context) {
		j = new InterstitialAd(context);
		j.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
		j.loadAd(new AdRequest.Builder().build());
	}

	/** Shows the interstitial when one is loaded, and asks for the next. */
	public void a() {
		if (j.isLoaded()) {
			j.show();
			j.loadAd(new AdRequest.Builder().build());
		}
	}
}
