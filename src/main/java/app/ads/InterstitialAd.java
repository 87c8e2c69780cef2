/*
 * Turns an ad response into a loaded interstitial and reports the outcome to the listener.
 * onAdResponse takes one of two paths. With no mediation section, it builds the ad from the banner
 * and starts its load with b(context). With a mediation section, it passes the section to c3_2.a.
 * Either way the ad is kept in loadedAd until destroy releases it.
 */
package app.ads;

import android.content.Context;

import com.my.target.c3_2;
import com.my.target.c9_2;
import com.my.target.o3_2;
import com.my.target.o4_2;
import com.my.target.r4_2;
import com.my.target.z2_2;

public final class InterstitialAd extends BaseInterstitialAd {

	public InterstitialAdListener listener;

	public InterstitialAd(int id, Context context) {
		super(context, id, "fullscreen");
		c9_2.c("Interstitial ad created. Version - " + "5.16.5");
	}

	@Override
	public final void onAdResponse(o3_2 result, String message) {

		// Without a listener the response is ignored and loadedAd keeps its old value.
		if (listener == null) {
			return;
		}
		z2_2 mediationSection = null;
		o4_2 banner = null;
		if (result != null) {
			mediationSection = result.c();
			banner = result.b();
		}

		// The direct path does not call onLoad here; onLoad can reach the listener only through
		// InterstitialEventAdapter.
		if (mediationSection == null) {
			if (banner != null) {
				// Events from the built ad come back through an InterstitialEventAdapter that
				// wraps this object.
				r4_2 interstitialAd = r4_2.a(banner, adConfig, metricFactory, new InterstitialEventAdapter(this));
				loadedAd = interstitialAd;
				interstitialAd.b(context);
			} else {
				// The listener never gets a null message from this path.
				if (message == null) {
					message = "no ad";
				}
				listener.onNoAd(message, this);
			}
			return;
		}
        InterstitialEventAdapter adapter = new InterstitialEventAdapter(this);
		// The mediation path reports onLoad as soon as c3_2 returns an ad.
		loadedAd = c3_2.a(mediationSection, result, enabled, adapter);

		if (loadedAd != null) {
			listener.onLoad(this);
		} else {
			// The mediation path always reports "no ad" and ignores the message argument.
			listener.onNoAd("no ad", this);
		}
	}

	/**
	 * Clearing the listener makes any later adapter events no-ops.
	 */
	public final void destroy() {
		if (loadedAd != null) {
			loadedAd.destroy();
			loadedAd = null;
		}
		listener = null;
	}
}
