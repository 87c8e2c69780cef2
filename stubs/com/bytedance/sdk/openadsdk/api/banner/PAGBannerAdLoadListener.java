// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which is not served here.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
    void onAdLoaded(PAGBannerAd ad);

    void onError(int code, String message);
}
