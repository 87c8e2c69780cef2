// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.impl.mediation.a.f_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

/** A blank banner view; no fill (204) for an empty ad unit id. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, MaxAdFormat format, AppLovinSdk sdk, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setExtraParameter(String key, String value) {
    }

    public void stopAutoRefresh() {
    }

    /**
     * Only reports the load result in this stub and draws nothing, unlike the AppLovin SDK, which
     * renders the loaded banner in this view.
     */
    public void loadAd() {
        AppLovinSdk.main(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) listener.onAdLoadFailed(adUnitId, MaxInterstitialAd.noFill());
            else listener.onAdLoaded(new f_2(adUnitId));
        });
    }

    public void destroy() {
    }
}
