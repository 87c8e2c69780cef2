// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads), which is not served here.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class InMobiSdk {
    public static String getVersion() {
        return "10.5.4";
    }

    /** Initialization always succeeds: the listener gets no error. */
    public static void init(Context context, String accountId, JSONObject consent,
                            SdkInitializationListener listener) {
        // The account id and consent are ignored, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }
}
