// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.mediation.a.f_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.sdk.AppLovinSdk;

/** Interstitial: a plain ad (no fill, 204, for an empty ad unit id) shown on a plain screen. */
public class MaxInterstitialAd {
    final String adUnitId;
    final Activity activity;
    MaxAdListener listener;
    MaxAd loaded;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored in this stub, so onAdRevenuePaid never fires, unlike the AppLovin SDK, which reports
     * each shown ad's revenue here.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        AppLovinSdk.main(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, noFill());
            } else {
                loaded = new f_2(adUnitId);
                listener.onAdLoaded(loaded);
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        MaxAd ad = loaded;
        loaded = null;
        // A plain screen takes the place of the ad creative in this stub.
        AppLovinSdk.showPlainScreen(activity, () -> {
            listener.onAdDisplayed(ad);
            shown(ad);
        }, () -> listener.onAdHidden(ad));
    }

    void shown(MaxAd ad) {
    }

    public void destroy() {
        loaded = null;
    }

    static MaxError noFill() {
        return new MaxError() {
            @Override
            public int getCode() {
                return 204;
            }

            @Override
            public String getMessage() {
                return "No Fill";
            }

            @Override
            public MaxAdWaterfallInfo getWaterfall() {
                return null;
            }
        };
    }
}
