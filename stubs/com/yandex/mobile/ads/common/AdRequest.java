// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which is not served here.
package com.yandex.mobile.ads.common;

/** An ad request; the stand-in carries nothing. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
