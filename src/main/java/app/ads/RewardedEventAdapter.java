/*
 * Follows the same pattern for RewardedAd: onStartDisplaying sets a new impression tracker from
 * metricFactory.b(), and onDisplay calls its two b methods before telling the listener.
 */
package app.ads;

import com.my.target.x1_2;
import com.my.target.y4_2;

/**
 * Forwards SDK events to the RewardedAd listener. They are dropped when the listener is null,
 * which includes after destroy.
 */
public final class RewardedEventAdapter implements x1_2.a_2 {
	public final RewardedAd ad;

	public RewardedEventAdapter(RewardedAd ad) {
		this.ad = ad;
	}

	@Override
	public final void onClick() {
		RewardedAd ad = this.ad;
		RewardedAdListener listener = ad.listener;
		if (listener != null) {
			listener.onClick(ad);
		}
	}

	@Override
	public final void onDismiss() {
		RewardedAd ad = this.ad;
		RewardedAdListener listener = ad.listener;
		if (listener != null) {
			listener.onDismiss(ad);
		}
	}

	@Override
	public final void onDisplay() {
		RewardedAd ad = this.ad;
		y4_2 tracker = ad.impressionTracker;
		// A null tracker, when onStartDisplaying has not run, skips tracking but still notifies
		// the listener.
		if (tracker != null) {
			tracker.b();
			ad.impressionTracker.b(ad.context);
		}

		RewardedAdListener listener = ad.listener;
		if (listener != null) {
			listener.onDisplay(ad);
		}
	}

	@Override
	public final void onLoad() {
		RewardedAd ad = this.ad;
		RewardedAdListener listener = ad.listener;
		if (listener != null) {
			listener.onLoad(ad);
		}
	}

	@Override
	public final void onNoAd(String reason) {
		RewardedAd ad = this.ad;
		RewardedAdListener listener = ad.listener;
		if (listener != null) {
			listener.onNoAd(reason, ad);
		}
	}

	@Override
	public final void onStartDisplaying() {
		RewardedAd ad = this.ad;
		// Overwrites the previous tracker, so the b calls in onDisplay act on the one made for
		// this display.
		ad.impressionTracker = ad.metricFactory.b();
	}

	/**
	 * Video completion is not forwarded, as RewardedAdListener has no matching method.
	 */
	@Override
	public final void onVideoCompleted() {
	}
}
