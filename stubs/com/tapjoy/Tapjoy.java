// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk), which is not served here.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

/** Connect succeeds; placements are made for the name asked. */
public final class Tapjoy {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static Activity activity;
    private static boolean connected;

    private Tapjoy() {
    }

    /**
     * sdkKey and flags are ignored and onConnectSuccess always follows in this stub; Tapjoy can
     * call onConnectFailure.
     */
    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        connected = true;
        MAIN.post(listener::onConnectSuccess);
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setActivity(Activity activity) {
        Tapjoy.activity = activity;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    public static String getVersion() {
        return "stand-in";
    }
}
