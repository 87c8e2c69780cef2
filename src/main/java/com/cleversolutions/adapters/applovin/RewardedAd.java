/*
 * Loads and shows an AppLovin MAX rewarded ad for the ad unit of an AppLovinBid. startLoad takes
 * the SDK's instance for the unit and activity, registers this agent as its load and revenue
 * listener, and loads it. SDK callbacks become the base agent's click, shown, reward and close
 * events. performShow checks the SDK's readiness and points the instance at the current activity
 * before showing.
 */
package com.cleversolutions.adapters.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public final class RewardedAd extends FullscreenAd implements MaxRewardedAdListener {

    /**
     * Null until the first load.
     */
    public MaxRewardedAd rewardedAd;

    public RewardedAd(AppLovinBid unit) {
        super(unit);
    }

    @Override
    public final void startLoad() {
        AppLovinBid unit = this.unit;
        // Obtained through getInstance, not constructed. This class never destroys it.
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(unit.adUnitId, unit.adapter.getSdk(), getActivity());
        // Listeners are set again on every load, before loadAd, so the instance reports to this
        // agent.
        rewardedAd.setListener(this);
        rewardedAd.setRevenueListener(this);
        this.rewardedAd = rewardedAd;

        // This runs before every loadAd.
        unit.clearInternalProperty();
        rewardedAd.loadAd();
    }

    @Override
    public final boolean isReady() {
        // The field is never cleared in this class, so once load has run only the base readiness
        // decides.
        return super.isReady() && rewardedAd != null;
    }

    @Override
    public final void performShow() {
        MaxRewardedAd rewardedAd = this.rewardedAd;
        // When the SDK reports the ad not ready, the show fails with "Ad not ready" and showAd is
        // never called.
        if(rewardedAd != null && rewardedAd.isReady()) {
            // Call this method to make sure we have the current Activity instance
            MaxRewardedAd.updateActivity(getActivity());
            rewardedAd.showAd();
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
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // The reward's amount and label are not passed on.
        markRewarded();
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd ad) {

    }
}
