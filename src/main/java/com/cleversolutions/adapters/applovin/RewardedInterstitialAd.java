/*
 * Runs an AppLovin SDK incentivized interstitial, not a MAX ad, as a mediation agent. startLoad
 * creates the interstitial for adUnitId, or the SDK default when the id is empty, and preloads it
 * with this object as load listener. performShow shows it with this object as reward, display and
 * click listener. Callbacks forward load, failure, shown, click, hide and verified reward to the
 * base agent and ignore the other reward outcomes. adId starts as the unit id and changes to the
 * shown ad's numeric id.
 */
package com.cleversolutions.adapters.applovin;

import kotlin.jvm.internal.Intrinsics;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import com.cleversolutions.ads.mediation.MediationAgent;

import java.util.Map;

public final class RewardedInterstitialAd extends MediationAgent implements
        AppLovinAdLoadListener,
        AppLovinAdDisplayListener,
        AppLovinAdClickListener,
        AppLovinAdRewardListener {

    public final String adUnitId;
    public final AppLovinSdk sdk;

    public String adId;

    public AppLovinIncentivizedInterstitial interstitial;

    public RewardedInterstitialAd(String adUnitId, AppLovinSdk sdk) {
        Intrinsics.checkNotNullParameter(sdk, "sdk");
        // adUnitId is not null-checked; a null id throws in startLoad when its length is read.
        this.adUnitId = adUnitId;
        this.sdk = sdk;
        this.adId = adUnitId;
    }

    @Override
    public final void startLoad() {
        // An empty id, length 0, selects the SDK's default interstitial instead of a specific
        // unit.
        boolean isDefaultUnit = adUnitId.length() == 0;
        AppLovinSdk sdk = this.sdk;
        interstitial = isDefaultUnit ? AppLovinIncentivizedInterstitial.create(sdk)
                : AppLovinIncentivizedInterstitial.create(this.adUnitId, sdk);
        interstitial.preload(this);
    }

    @Override
    public final boolean isReady() {
        // Both the base state and a created interstitial are needed; after dispose this returns
        // false.
        return super.isReady() && interstitial != null;
    }

    @Override
    public final void performShow() {
        AppLovinIncentivizedInterstitial interstitial = this.interstitial;
        // Readiness is checked with the SDK at show time; otherwise the show fails with "Ad not
        // ready".
        if (interstitial != null && interstitial.isAdReadyToDisplay()) {
            // The null argument is the video playback listener, so playback events are not
            // received.
            interstitial.show(getContext(), this, null, this, this);
        } else {
            reportError("Ad not ready");
        }
    }

    @Override
    public final String getVersionName() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public final String getExtraInfo() {
        return adId;
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Dropping the reference makes isReady false, and a later performShow reports "Ad not
        // ready".
        interstitial = null;
    }

    // Events
    
    public void adLoaded(AppLovinAd appLovinAd) {
        onAdLoaded();
    }

    @Override
    public final void failedToReceiveAd(int errorCode) {
        // The numeric SDK error code is translated by AppLovinHelper.reportLoadError.
        AppLovinHelper.reportLoadError(this, errorCode);
    }

    @Override
    public final void adDisplayed(AppLovinAd appLovinAd) {
        // The shown ad's id becomes the extra info, for example id 123 gives "123"; a null ad
        // keeps adUnitId.
        adId = appLovinAd != null ? Long.valueOf(appLovinAd.getAdIdNumber()).toString() : adUnitId;
        onAdShown();
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        onAdClicked();

    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        // Hiding the ad schedules the agent's close.
        scheduleClose();

    }

    /**
     * Over-quota, rejected, failed-validation and declined outcomes are ignored, so only
     * userRewardVerified grants a reward.
     */
    @Override
    public final void userOverQuota(AppLovinAd appLovinAd, Map map) {

    }

    @Override
    public final void userRewardRejected(AppLovinAd appLovinAd, Map map) {

    }

    @Override
    public final void validationRequestFailed(AppLovinAd appLovinAd, int responseCode) {

    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {

    }

    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
        // The reward is reported with null, so the response map is not passed on.
        onUserEarnedReward(null);
    }
}
