// Stand-in for the ironSource mediation SDK's Pangle adapter, which is not served here.
package com.ironsource.adapters.pangle;

import android.content.Context;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

public class PangleAdapter {
    public static void l(String id, PAGBannerRequest request, a_2 listener) {
    }

    public static void k(Context context, PAGConfig config, PangleAdapter adapter) {
    }

    public static void i(String id, PAGRewardedRequest request, c_2 listener) {
    }

    public static void n(String id, PAGInterstitialRequest request, b listener) {
    }
}
