/*
 * Drives a full-screen Vungle ad for one placement and optional ad markup through the mediation
 * agent lifecycle. startLoad reports loaded at once when the SDK can already play the ad;
 * otherwise it starts a load whose callbacks arrive on this agent. performShow checks again and
 * plays the ad with a new config object. The callbacks that act compare the placement id with this
 * agent's placement and ignore others, mapping load, start, click, reward, end and error events to
 * the agent's own notifications.
 */
package com.cleversolutions.adapters.vungle;

import kotlin.jvm.internal.Intrinsics;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public final class VungleInterstitialAd extends MediationAgent implements PlayAdCallback, LoadAdCallback {
    public  String creativeIdentifier;
    public VungleInterstitialAd(String placement, String adMarkup) {
        super();
        Intrinsics.checkNotNullParameter(placement, "placement");
        this.placement = placement;
        this.adMarkup = adMarkup;
        // creativeIdentifier holds the placement until the SDK reports a creative id.
        creativeIdentifier = placement;

    }
    public final String placement;
    public final String adMarkup;

    @Override
    public void startLoad() {
        // An ad the SDK can already play skips the network load entirely.
        if(Vungle.canPlayAd(this.placement, this.adMarkup))
            onAdLoaded();
        else
            Vungle.loadAd(this.placement, this.adMarkup, new com.vungle.warren.b(), this);
    }

    @Override
    public void performShow() {
        // Playability is checked again at show time, and an ad that cannot be played is reported
        // as "Ad not ready".
        if(!Vungle.canPlayAd(this.placement, this.adMarkup)) {
            reportError("Ad not ready");
            return;
        }
        com.vungle.warren.b adConfig = new com.vungle.warren.b();

        adConfig.d(false);

        Vungle.playAd(this.placement, this.adMarkup, adConfig, this);
    }

    @Override
    public void creativeId(String creativeId) {
        this.creativeIdentifier = creativeId;
    }


    @Override
    public void onAdLoad(String placementId) {
        if(Intrinsics.areEqual(placementId, this.placement))
            this.onAdLoaded();
    }

    @Override
    public void onAdEnd(String placementId) {
        // The one-argument end event schedules the close; the three-argument overload below does
        // nothing.
        if(Intrinsics.areEqual(placementId, this.placement))
            this.scheduleClose();
    }
    @Override
    public void onError(String placementId, VungleException exception) {
        if(Intrinsics.areEqual(placementId, this.placement))
            VungleErrorMapper.reportError(this, exception);
    }
    @Override
    public String getExtraInfo() {
        return this.creativeIdentifier;
    }

    @Override
    public String getVersionName() {
        return "6.12.1";
    }

    @Override
    public void onAdRewarded(String placementId) {
        // The reward is marked only for this agent's placement.
        if(Intrinsics.areEqual(placementId, this.placement))
            markRewarded();
    }



    @Override
    public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {

    }

    @Override
    public void onAdStart(String placementId) {
        if(Intrinsics.areEqual(placementId, this.placement))
            onAdShown();
    }

    @Override
    public void onAdViewed(String placementId) {

    }

    @Override
    public void onAdClick(String placementId) {
        if (Intrinsics.areEqual(placementId, this.placement)) {
            onAdClicked();
        }
    }

    @Override
    public void onAdLeftApplication(String placementId) {

    }
}
