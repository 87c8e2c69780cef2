/*
 * Drives one AdMob interstitial (kind 0) or rewarded ad (any other kind) through the
 * MediationAgent lifecycle. startLoad only signals loading. onPrepare starts the AdMob load with a
 * fresh request, and the kind 0 load callback stores the ad in loadedAd. performShow attaches the
 * shared FullScreenEventForwarder as both content callback and paid listener before showing; for
 * rewarded ads this agent also receives the reward. isReady and getExtraInfo read loadedAd, and
 * dispose detaches the content callback and clears it.
 */
package com.cleversolutions.adapters.admob;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.internal.services.ActivityHolder;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AdMobFullScreenAgent extends MediationAgent implements OnUserEarnedRewardListener {

    // 0: interstitial, otherwise rewarded
    public final int kind;
    public final String adUnit;
    public final AdRequest.Builder request;
    /**
     * A single kind 0 forwarder, built with the agent and reused for every show. It reports
     * impression, click, close, show failure and paid events back to this agent.
     */
    public final FullScreenEventForwarder callback;
    /**
     * Holds an InterstitialAd for kind 0 or a RewardedAd for any other kind. It is null until a
     * load succeeds and after dispose. The casts in performShow, isReady, getExtraInfo and dispose
     * rely on this pairing.
     */
    public Object loadedAd;


    public AdMobFullScreenAgent(String adUnit, AdRequest.Builder request, int kind) {
        // Both branches set the same fields. Kind only changes behaviour in the other methods.
        switch (kind) {
            case 0:
                this.kind = kind;
                this.adUnit = adUnit;
                this.request = request;
                this.callback = new FullScreenEventForwarder(this);
                this.reported = true;
                return;

            default:
                this.kind = kind;
                this.adUnit = adUnit;
                this.request = request;
                this.callback = new FullScreenEventForwarder(this);
                this.reported = true;
        }
    }

    @Override
    public final void onPrepare() {

        switch (this.kind) {
            case 0: {
                Application app = ((ActivityHolder) AdsRegistry.contextService).requireApplication();
                String unitId = this.adUnit;
                AdRequest.Builder builder = this.request;
                Intrinsics.checkNotNullParameter(unitId, "adUnit");
                Intrinsics.checkNotNullParameter(builder, "request");
                // The kind 0 InterstitialLoadCallback either stores the loaded ad in loadedAd and
                // calls onAdLoaded, or reports the load error through MediationUtils.
                InterstitialAd.load(app, unitId, builder.build(), new InterstitialLoadCallback(this, 0));
                return;
            }

            default: {

                Application app = ((ActivityHolder) AdsRegistry.contextService).requireApplication();
                // The AdMobRewardedCallback built from this agent and 0 is the object handed to
                // RewardedAd.load for the result.
                AdMobRewardedCallback rewardedCallback = new AdMobRewardedCallback(this, 0);
                String unitId = this.adUnit;
                AdRequest.Builder builder = this.request;
                Intrinsics.checkNotNullParameter(unitId, "adUnit");
                Intrinsics.checkNotNullParameter(builder, "request");
                RewardedAd.load(app, unitId, builder.build(), rewardedCallback);
                return;
            }
        }

    }

    @Override
    public final void startLoad() {
        // For both kinds this method only calls notifyLoading. The network request is made in
        // onPrepare.
        switch (this.kind) {
            case 0:
                this.notifyLoading();
                return;

            default:
                this.notifyLoading();
                return;
        }

    }

    @Override
    public final void performShow() {

        switch (this.kind) {
            case 0:
                final InterstitialAd interstitialAd = (InterstitialAd) this.loadedAd;
                // Showing with no loaded ad reports the error "Ad not ready" instead of throwing.
                if (interstitialAd == null) {
                    this.reportError("Ad not ready");
                } else {
                    // Callbacks are attached just before show, so events from this display reach
                    // the forwarder.
                    interstitialAd.setFullScreenContentCallback(this.callback);
                    interstitialAd.setOnPaidEventListener(this.callback);
                    interstitialAd.show(this.getActivity());
                }
                return;


            default:
                final RewardedAd rewardedAd = (RewardedAd) this.loadedAd;
                if (rewardedAd == null) {
                    this.reportError("Ad not ready");
                } else {
                    rewardedAd.setFullScreenContentCallback(this.callback);
                    rewardedAd.setOnPaidEventListener(this.callback);
                    // Passing this agent as the reward listener means an earned reward arrives at
                    // onUserEarnedReward.
                    rewardedAd.show(this.getActivity(), this);
                }
                return;

        }

    }

    @Override
    public final String getExtraInfo() {

        switch (this.kind) {
            case 0:
                String responseId;
                InterstitialAd interstitialAd = (InterstitialAd) this.loadedAd;
                // Returns null when nothing is loaded or the response info is missing.
                if (interstitialAd != null) {
                    ResponseInfo info = interstitialAd.getResponseInfo();
                    if (info != null) {
                        responseId = info.getResponseId();
                        return responseId;
                    }
                }
                return null;
            default:

                String rewardedResponseId;
                RewardedAd rewardedAd = (RewardedAd) this.loadedAd;
                if (rewardedAd != null) {
                    ResponseInfo rewardedInfo = rewardedAd.getResponseInfo();
                    if (rewardedInfo != null) {
                        rewardedResponseId = rewardedInfo.getResponseId();
                        return rewardedResponseId;
                    }
                }
                return null;
        }

    }

    @Override
    public final String getVersionName() {
        return "22.1.0";
    }


    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The reward's amount and type are ignored. Any earned reward only marks the agent as
        // rewarded.
        Intrinsics.checkNotNullParameter(rewardItem, "p0");
        this.markRewarded();
    }

    @Override
    public final boolean isReady() {
        boolean result;
        boolean ready = true;

        switch (this.kind) {
            case 0:
                // Both conditions must hold. For example, if the base reports ready but loadedAd
                // is null, the result is false.
                if (super.isReady() && (InterstitialAd) this.loadedAd != null) {
                    result = ready;
                } else {
                    result = false;
                }
                return result;
            default:
                if (super.isReady() && (RewardedAd) this.loadedAd != null) {
                    result = ready;
                } else {
                    result = false;
                }
                return result;
        }
    }

    @Override
    public final void dispose() {
        Object ad;
        switch (this.kind) {
            case 0:
                // Interstitials run the base dispose first, and rewarded ads run it last. In both
                // cases the content callback is detached and loadedAd is cleared, so a later
                // performShow reports "Ad not ready".
                super.dispose();
                ad = this.loadedAd;
                if (ad != null) {
                    InterstitialAd interstitialAd = (InterstitialAd)ad;

                    // Detaching the content callback stops further full-screen events from
                    // reaching the forwarder of this disposed agent.
                    interstitialAd.setFullScreenContentCallback(null);
                }
                this.loadedAd = null;
                return;

            default:
                ad = this.loadedAd;
                if (ad != null) {
                    RewardedAd rewardedAd = (RewardedAd)ad;

                    rewardedAd.setFullScreenContentCallback(null);
                }
                this.loadedAd = null;
                super.dispose();
                return;
        }
    }

}
