/*
 * Loads and shows one AdColony interstitial or rewarded ad for a zone, optionally with bid markup.
 * startLoad sends the request with a listener made once in the constructor. That listener stores
 * the filled ad in adObject, which isReady, performShow and dispose then rely on.
 */
package com.cleversolutions.adapters.adcolony;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyRewardListener;
import com.cleversolutions.ads.mediation.MediationAgent;

public final class AdColonyFullscreenAd extends MediationAgent implements AdColonyRewardListener {

    public final String zone;
    public final boolean rewarded;
    public final AdColonyFullscreenListener listener;
    public final String adMarkup;
    public AdColonyInterstitial adObject;

    public AdColonyFullscreenAd(String zone, String payload, boolean rewarded) {
        this.zone = zone;
        this.rewarded = rewarded;
        this.adMarkup = payload;
        this.listener = new AdColonyFullscreenListener(this);
    }

    @Override
    public final String getVersionName() {
        return "4.8.0";
    }

    @Override
    public final String getPlacementId() {
        return zone;
    }

    @Override
    public final boolean isReady() {
        return super.isReady() && adObject != null;
    }

    @Override
    public final void startLoad() {
        // When this call returns an empty string, no request is made and the load fails with code
        // 0.
        if (AdColony.i().isEmpty()) {
            dispatchEvent("Not initialized", 0, 5.0F);
            return;
        }

        AdColonyAdOptions params = new AdColonyAdOptions();
        String payload = this.adMarkup;
        // Markup is attached whenever it is non-null, so the empty payload from a bidder without a
        // bid is still sent as adm.
        if (payload != null) {
            params.setOption("adm", payload);
        }
        AdColony.requestInterstitial(zone, listener, params);
    }

    @Override
    public final void performShow() {
        AdColonyInterstitial ad = this.adObject;
        String message;
        if (ad == null) {
            message = "Ad not ready";
        } else if (ad.b()) {
            message = "Ad is expired";
        } else {
            // The reward listener is registered before showing, so it is in place for the whole
            // show. A show call that returns false is reported as an error.
            if (rewarded) {
                AdColony.setRewardListener(this);
            }
            if (!ad.e()) {
                reportError("Look at AdColony console for details");
            }
            return;
        }
        reportError(message);
    }

    @Override
    public final void dispose() {
        // Base disposal runs first; then the held ad is released and the reference dropped, so
        // isReady turns false.
        super.dispose();
        AdColonyInterstitial ad = this.adObject;
        if (ad != null) {
            ad.a();
        }
        this.adObject = null;
    }
}
