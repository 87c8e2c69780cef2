/*
 * Loads and shows an AppLovin MAX interstitial for the ad unit of an AppLovinBid. startLoad builds
 * a fresh MaxInterstitialAd for the current activity and registers this agent as its load and
 * revenue listener. The SDK's callbacks therefore arrive here and become the base agent's click,
 * shown and close events. performShow checks the SDK's own readiness, and dispose destroys the SDK
 * object.
 */
package com.cleversolutions.adapters.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

public final class InterstitialAd extends FullscreenAd {

    /**
     * Null before the first load and after dispose.
     */
    public MaxInterstitialAd interstitialAd;

    public InterstitialAd(AppLovinBid unit) {
        super(unit);
    }

    @Override
    public final void startLoad() {
        AppLovinBid unit = this.unit;
        // Each load creates a new interstitial bound to the current activity, after destroying the
        // previous one.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(unit.adUnitId, unit.adapter.getSdk(), getActivity());
        // Listeners are attached before loadAd so that no load callback is missed.
        interstitialAd.setListener(this);
        interstitialAd.setRevenueListener(this);
        this.interstitialAd = interstitialAd;

        // This runs before every loadAd.
        unit.clearInternalProperty();
        interstitialAd.loadAd();
    }

    @Override
    public final boolean isReady() {
        return super.isReady() && interstitialAd != null;
    }

    @Override
    public final void performShow() {
        MaxInterstitialAd interstitialAd = this.interstitialAd;
        // The ad is shown only when the SDK reports it loaded. Otherwise the show fails with "Ad
        // not ready".
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            reportError("Ad not ready");
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        onAdClicked();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        onAdShown();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // The SDK's hide event is the close signal for this agent.
        scheduleClose();
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Destroyed after the base dispose and then cleared, so isReady returns false from then
        // on.
        MaxInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        this.interstitialAd = null;
    }
}
