// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which is not served here.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.unity3d.ads.UnityAds;

/** A blank banner; a non-empty placement loads, an empty one answers no fill. */
public final class BannerView extends RelativeLayout {
    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * This stub loads any non-empty placement without a request and never shows content or reports
     * clicks, unlike Unity Ads, which fetches a banner.
     */
    public void load() {
        UnityAds.MAIN.post(() -> {
            if (listener == null) return;
            if (!UnityAds.isInitialized()) listener.onBannerFailedToLoad(this, new BannerErrorInfo("Not initialized", BannerErrorCode.NATIVE_ERROR));
            else if (placementId == null || placementId.isEmpty()) listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill", BannerErrorCode.NO_FILL));
            else listener.onBannerLoaded(this);
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    public interface IListener {
        void onBannerLoaded(BannerView view);

        void onBannerClick(BannerView view);

        void onBannerFailedToLoad(BannerView view, BannerErrorInfo info);

        void onBannerLeftApplication(BannerView view);
    }
}
