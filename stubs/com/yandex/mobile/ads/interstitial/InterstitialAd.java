// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which is not served here.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.PlainScreen;

/** A non-empty unit loads, an empty one answers no fill; a show is a plain screen. */
public final class InterstitialAd {
    private String adUnitId;
    private InterstitialAdEventListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        PlainScreen.track(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        PlainScreen.MAIN.post(() -> {
            if (listener == null) return;
            loaded = adUnitId != null && !adUnitId.isEmpty();
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "Ad request completed successfully, but there are no ads available."));
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows a blank full-screen dialog that is closed on the next main-loop turn, in place of the
     * served ad, which the real SDK keeps on screen until the user closes it.
     */
    public void show() {
        InterstitialAdEventListener l = listener;
        loaded = false;
        PlainScreen.show(() -> {
            if (l == null) return;
            l.onAdShown();
            l.onImpression(PlainScreen.IMPRESSION);
        }, () -> {
            if (l != null) l.onAdDismissed();
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    public static void a(InterstitialAd ad, AdRequest request) {
        ad.loadAd(request);
    }
}
