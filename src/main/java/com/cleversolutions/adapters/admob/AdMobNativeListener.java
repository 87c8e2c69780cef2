/*
 * Relays AdMob native-ad callbacks to a MediationAgent. Clicks, load errors and paid events are
 * forwarded straight away. A successful load stores the ad, records pending action 2 and posts
 * this object to the main thread, where run performs the pending action and then resets it to 0.
 */
package com.cleversolutions.adapters.admob;

import kotlin.jvm.internal.Intrinsics;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.basement.TaskDispatcher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.play.core.assetpacks.MediationUtils;

public final class AdMobNativeListener extends AdListener
        implements NativeAd.OnNativeAdLoadedListener, OnPaidEventListener, Runnable {

    public final MediationAgent agent;
    public AdMobNativeListener(MediationAgent agent) {
        super();
        Intrinsics.checkNotNullParameter(agent, "agent");
        this.agent = agent;
    }

    /**
     * Holds the last ad delivered by onNativeAdLoaded; run clears it after destroying the ad under
     * action 1.
     */
    public NativeAd nativeAd;
    // 1 = destroy the ad, 2 = report loaded, 0 = nothing pending
    public int pendingAction;

    @Override
    public final void onAdClicked() {
        this.agent.onAdClicked();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        MediationUtils.reportAdMobLoadError(this.agent, error);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        // The ad is stored before the post, so the main-thread run, and any later destroy, can
        // reach it.
        this.nativeAd = nativeAd;
        this.pendingAction = 2;
        TaskDispatcher.postMain(this);
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        Intrinsics.checkNotNullParameter(value, "value");
        MediationUtils.reportAdMobRevenue(this.agent, value);
    }

    @Override
    public final void run() {
        // Only one action is held at a time, so a second request made before run executes replaces
        // the first; any value other than 1 or 2 only resets the field to 0.
        switch (this.pendingAction) {
            case 1 -> {
                NativeAd ad = this.nativeAd;
                if (ad != null)
                    ad.destroy();
                this.nativeAd = null;
            }
            case 2 -> this.agent.onAdLoaded();
        }
        this.pendingAction = 0;
    }
}
