// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which is not served here.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.RelativeLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.PlainScreen;

/** A blank banner; a non-empty unit loads, an empty one answers no fill. */
public final class BannerAdView extends RelativeLayout {
    private String adUnitId;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignores the size, while the real SDK lays out the banner at the size given here.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        PlainScreen.MAIN.post(() -> {
            if (listener == null) return;
            if (adUnitId != null && !adUnitId.isEmpty()) listener.onAdLoaded();
            else listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "Ad request completed successfully, but there are no ads available."));
        });
    }

    public void destroy() {
        listener = null;
    }
}
