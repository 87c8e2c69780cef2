/*
 * Shared base for full-screen ads that loads through d3_2, either from a bid result or from
 * adConfig, and routes the response through AdLoadAdapter to the subclass's onAdResponse. loadedAd
 * is only read here, so show does nothing but log until a subclass sets it.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.my.target.c9_2;
import com.my.target.d3_2;
import com.my.target.o3_2;
import com.my.target.x1_2;
import com.my.target.y4_2;
import app.core.BaseAd;

public abstract class BaseInterstitialAd extends BaseAd {

	public final Context context;
	public final boolean enabled = true;
	public y4_2 impressionTracker;
	public x1_2 loadedAd;

	public abstract void onAdResponse(o3_2 result, String message);

	public BaseInterstitialAd(Context context, int id, String format) {
		super(id, format);
		this.context = context;
	}

	/**
	 * This path does not check isLoadCalled and tags the adapter with type 0, where load uses 1.
	 */
	public final void loadWithBid(o3_2 result) {
		y4_2 impressionTracker = metricFactory.a();
		d3_2.a(result, adConfig, metricFactory)
		    .a(new AdLoadAdapter(this, 0))
		    .a(impressionTracker, context);
	}

	/**
	 * Stores the bid id in adConfig before load, so the single-load check still applies.
	 */
	public final void loadWithBidId(String bidId) {
		adConfig.setBidId(bidId);
		load();
	}

	public final void show(Activity activity) {
		if (loadedAd == null) {
			c9_2.c("Base interstitial ad show - no ad");
			return;
		}
		// A null activity falls back to the context given to the constructor.
		Context context = activity;
		if (context == null) {
			context = this.context;
		}
		loadedAd.a(context);
	}

	public final void load() {

		if (isLoadCalled()) {
			c9_2.a("BaseInterstitialAd: Interstitial/Rewarded doesn't support multiple load");
			return;
		}
		y4_2 impressionTracker = metricFactory.a();
		d3_2.a(adConfig, metricFactory)
		    .a(new AdLoadAdapter(this, 1))
		    .a(impressionTracker, context);
	}
}
