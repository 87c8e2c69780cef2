// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren;

public final class BannerAdConfig extends b {
    public final AdConfig.AdSize size;

    public BannerAdConfig(AdConfig.AdSize size) {
        this.size = size;
    }
}
