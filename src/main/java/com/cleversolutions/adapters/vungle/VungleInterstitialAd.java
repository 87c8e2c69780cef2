package com.cleversolutions.adapters.vungle;

import kotlin.jvm.internal.Intrinsics;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

/**
 * Full-screen agent for one Vungle placement. Every callback ignores events for a different
 * placement id.
 */
public final class VungleInterstitialAd extends MediationAgent implements PlayAdCallback, LoadAdCallback {
    public  String creativeIdentifier;
    public VungleInterstitialAd(String placement, String appId) {
        super();
        Intrinsics.checkNotNullParameter(placement, "placement");
        this.placement = placement;
        this.appId = appId;
        // The creative id defaults to the placement until creativeId reports one.
        creativeIdentifier = placement;

    }
    public final String placement;
    public final String appId;

    @Override
    public void startLoad() {
        // An ad the SDK can already play is reported as loaded without a new request.
        if(Vungle.canPlayAd(this.placement, this.appId))
            onAdLoaded();
        else
            Vungle.loadAd(this.placement, this.appId, new com.vungle.warren.b(), this);
    }

    @Override
    public void performShow() {
        // Playability is checked again at show time, because a load reported earlier does not
        // guarantee the ad can still play.
        if(!Vungle.canPlayAd(this.placement, this.appId)) {
            reportError("Ad not ready");
            return;
        }
        com.vungle.warren.b placementAdConfig1 = new com.vungle.warren.b();

        placementAdConfig1.d(false);

        Vungle.playAd(this.placement, this.appId, placementAdConfig1, this);
    }

    @Override
    public void creativeId(String p0) {
        this.creativeIdentifier = p0;
    }


    @Override
    public void onAdLoad(String p0) {
        if(Intrinsics.areEqual(p0, this.placement))
            this.onAdLoaded();
    }

    @Override
    public void onAdEnd(String str) {
        // Only the single-argument onAdEnd closes the ad. The three-argument overload does
        // nothing.
        if(Intrinsics.areEqual(str, this.placement))
            this.scheduleClose();
    }
    @Override
    public void onError(String p0, VungleException p1) {
        if(Intrinsics.areEqual(p0, this.placement))
            VungleErrorMapper.reportError(this, p1);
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
    public void onAdRewarded(String str) {
        if(Intrinsics.areEqual(str, this.placement))
            markRewarded();
    }



    @Override
    public void onAdEnd(String str, boolean z, boolean z2) {

    }

    @Override
    public void onAdStart(String str) {
        if(Intrinsics.areEqual(str, this.placement))
            onAdShown();
    }

    @Override
    public void onAdViewed(String str) {

    }

    @Override
    public void onAdClick(String str) {
        if (Intrinsics.areEqual(str, this.placement)) {
            onAdClicked();
        }
    }

    @Override
    public void onAdLeftApplication(String str) {

    }
}
