// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

/** Rewarded ad: as the interstitial, and the reward is granted while it is shown. */
public final class MaxRewardedAd extends MaxInterstitialAd {

    private MaxRewardedAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        super(adUnitId, sdk, activity);
    }

    public static MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        return new MaxRewardedAd(adUnitId, sdk, activity);
    }

    public static void updateActivity(Activity activity) {
    }

    /**
     * Grants a fixed reward (empty label, amount 1) as soon as the ad is displayed, and
     * onRewardedVideoStarted and onRewardedVideoCompleted are not called here.
     */
    @Override
    void shown(MaxAd ad) {
        ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward() {
            @Override
            public String getLabel() {
                return "";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
    }
}
