// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which is not served here.
package com.bytedance.sdk.openadsdk.api.banner;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.PAGAdBase;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/** A banner whose view is blank, of the requested size. */
public final class PAGBannerAd extends PAGAdBase {
    private View view;

    private PAGBannerAd(String slotId, PAGBannerSize size) {
        super(slotId);
        view = new FrameLayout(PAGSdk.context);
        DisplayMetrics metrics = PAGSdk.context.getResources().getDisplayMetrics();
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (size.getWidth() * metrics.density), (int) (size.getHeight() * metrics.density)));
    }

    public static void loadAd(String slotId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        MAIN.post(() -> {
            if (PAGSdk.context == null) listener.onError(-1, "Not initialized");
            else if (slotId == null || slotId.isEmpty()) listener.onError(NO_FILL, "No ad");
            else listener.onAdLoaded(new PAGBannerAd(slotId, request.size));
        });
    }

    /**
     * The listener is dropped, so no show or click is ever reported, unlike Pangle, which calls it
     * as the banner shows.
     */
    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
    }

    public View getBannerView() {
        return view;
    }

    public void destroy() {
        view = null;
    }
}
