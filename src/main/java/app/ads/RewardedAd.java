/*
 * Turns an ad response into a loaded rewarded ad and reports the outcome to the listener. With no
 * mediation section, it builds the ad from the banner, attaches the reward adapter and starts the
 * load with b(context). With a mediation section, c3_2.a builds the ad, and the reward adapter is
 * attached before onLoad. loadedAd holds the ad until destroy releases it and clears the listener.
 */
package app.ads;

import android.content.Context;

import com.my.target.c3_2;
import com.my.target.c9_2;
import com.my.target.o3_2;
import com.my.target.o4_2;
import com.my.target.w4_2;
import com.my.target.z2_2;

public final class RewardedAd extends BaseInterstitialAd {

	public RewardedAdListener listener;

	public RewardedAd(int id, Context context) {
		super(context, id, "rewarded");
		c9_2.c("Rewarded ad created. Version - " + "5.16.5");
	}

	@Override
	public final void onAdResponse(o3_2 result, String message) {
		w4_2 adapter;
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

		if (mediationSection == null) {
			if (banner != null) {
				// Ad events reach this object through RewardedEventAdapter, and rewards reach it
				// through the RewardedRewardAdapter attached next.
				adapter = w4_2.a(banner, adConfig, metricFactory, new RewardedEventAdapter(this));
				// The reward adapter is attached before loadedAd is set and b(context) runs.
				adapter.a(new RewardedRewardAdapter(this));
				loadedAd = adapter;
				adapter.b(context);
			} else {
				// The listener never gets a null message from this path.
				if (message == null) {
					message = "no ad";
				}
				listener.onNoAd(message, this);
			}

			return;
		}
		RewardedEventAdapter adEventAdapter = new RewardedEventAdapter(this);
		loadedAd = c3_2.a(mediationSection, result, enabled, adEventAdapter);

		if (loadedAd != null) {
			// The reward adapter is attached before onLoad is reported, so it is set by the time
			// the listener learns of the ad.
			loadedAd.a(new RewardedRewardAdapter(this));
			listener.onLoad(this);
		} else {
			// The mediation path always reports "no ad" and ignores the message argument.
			listener.onNoAd("no ad", this);
		}
	}

	/**
	 * Clearing the listener silences later event and reward callbacks.
	 */
	public final void destroy() {
		if (loadedAd != null) {
			loadedAd.destroy();
			loadedAd = null;
		}
		listener = null;
	}
}
