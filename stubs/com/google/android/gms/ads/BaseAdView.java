// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * A banner view: a blank view group that answers its load through the ad listener, sends the paid
 * event when a loaded ad comes on screen, and reports a tap as a click.
 */
public abstract class BaseAdView extends ViewGroup {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private ResponseInfo responseInfo;
    private OnPaidEventListener paidListener;

    protected BaseAdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (adListener != null) adListener.onAdClicked();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (responseInfo != null) AdValue.pay(paidListener);
    }

    /**
     * Nothing is laid out here, unlike the SDK, which positions the ad's child view.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        String unit = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            // With no listener set, this stub loads nothing, so responseInfo stays null and no
            // paid event fires on attach.
            if (adListener == null) return;
            if (unit == null || unit.isEmpty()) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            } else {
                responseInfo = new ResponseInfo(unit);
                adListener.onAdLoaded();
            }
        });
    }

    /**
     * Pause, resume and destroy do nothing in this stub.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
