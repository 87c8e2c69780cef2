// Stand-in for the AdColony SDK (com.adcolony:sdk), which is not served here.
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import callbacks.SignalsCallback;

/**
 * The SDK entry. Obfuscated members as the code calls them: i() the SDK version, empty until
 * configured; f() collects bid signals. A request with an empty zone id answers no fill.
 */
public class AdColony {
    /** The SDK's worker (obfuscated name). */
    public static final java.util.concurrent.ExecutorService a =
            java.util.concurrent.Executors.newSingleThreadExecutor();
    static AdColonyRewardListener rewardListener;
    private static Context appContext;

    public static boolean configure(Context context, AdColonyAppOptions options, String appId) {
        appContext = context;
        core.SdkState.configured = true;
        return true;
    }

    public static String i() {
        return appContext == null ? "" : "4.8.0";
    }

    /** Signals are the plain token of a configured SDK; without configure there are none. */
    public static void f(SignalsCallback callback) {
        main(() -> {
            if (appContext == null) callback.onFailure();
            else callback.onSuccess("adc_signals");
        });
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener,
                                              AdColonyAdOptions options) {
        Context context = appContext;
        main(() -> {
            if (zoneId == null || zoneId.isEmpty()) listener.onRequestNotFilled(new AdColonyZone("", 0));
            else listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener, context));
        });
        return true;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size,
                                        AdColonyAdOptions options) {
        Context context = appContext;
        main(() -> {
            if (zoneId == null || zoneId.isEmpty()) listener.onRequestNotFilled(new AdColonyZone("", 1));
            else listener.onRequestFilled(new AdColonyAdView(context, zoneId));
        });
        return true;
    }

    private static void main(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
