/*
 * Forwards SDK event callbacks to the owning InterstitialAd's listener, skipping each event while
 * no listener is set. onStartDisplaying puts a new impression tracker from metricFactory.b() on
 * the ad, and onDisplay then calls both b methods on it before notifying the listener.
 */
package app.ads;

import com.my.target.x1_2;
import com.my.target.y4_2;

public final class InterstitialEventAdapter implements x1_2.a_2 {

	public final InterstitialAd owner;

	public InterstitialEventAdapter(InterstitialAd owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick() {
		InterstitialAd ad = owner;
		// The listener is read on every event, so setting or clearing it takes effect from the
		// next callback.
		InterstitialAdListener listener = ad.listener;
		if (listener != null) {
			listener.onClick(ad);
		}
	}

	@Override
	public final void onDismiss() {
		InterstitialAd ad = owner;
		InterstitialAdListener listener = ad.listener;
		if (listener != null) {
			listener.onDismiss(ad);
		}
	}

	@Override
	public final void onDisplay() {
		InterstitialAd ad = owner;
		y4_2 tracker = ad.impressionTracker;
		// If onDisplay arrives while the tracker field is still null, tracking is skipped and only
		// the listener is told.
		if (tracker != null) {
			tracker.b();
			ad.impressionTracker.b(ad.context);
		}

		InterstitialAdListener listener = ad.listener;
		if (listener != null) {
			listener.onDisplay(ad);
		}
	}

	@Override
	public final void onLoad() {
		InterstitialAd ad = owner;
		InterstitialAdListener listener = ad.listener;
		if (listener != null) {
			listener.onLoad(ad);
		}
	}

	@Override
	public final void onNoAd(String reason) {
		InterstitialAd ad = owner;
		InterstitialAdListener listener = ad.listener;
		if (listener != null) {
			listener.onNoAd(reason, ad);
		}
	}

	@Override
	public final void onStartDisplaying() {
		InterstitialAd ad = owner;
		// Replaces any earlier tracker, so each display starts with its own.
		ad.impressionTracker = ad.metricFactory.b();
	}

	@Override
	public final void onVideoCompleted() {
		InterstitialAd ad = owner;
		InterstitialAdListener listener = ad.listener;
		if (listener != null) {
			listener.onVideoCompleted(ad);
		}
	}
}
