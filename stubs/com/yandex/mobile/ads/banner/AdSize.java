// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which is not served here.
package com.yandex.mobile.ads.banner;

public final class AdSize {
    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize flexibleSize(int width, int height) {
        return new AdSize(width, height);
    }
}
