// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which is not served here.
package com.yandex.mobile.ads.common;

import android.content.Context;

/** Init succeeds. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        PlainScreen.track(context);
        PlainScreen.MAIN.post(listener::onInitializationCompleted);
    }

    /**
     * Returns a fixed string, not the SDK's version.
     */
    public static String getLibraryVersion() {
        return "stand-in";
    }
}
