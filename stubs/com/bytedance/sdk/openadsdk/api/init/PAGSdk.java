// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which is not served here.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.PAGAdBase;

/** Init succeeds and keeps the application context for banner views. */
public final class PAGSdk {
    public static Context context;

    private PAGSdk() {
    }

    /**
     * Always succeeds and ignores the config, unlike Pangle, whose init can call fail.
     */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        PAGSdk.context = context.getApplicationContext();
        PAGAdBase.MAIN.post(callback::success);
    }

    public static boolean isInitSuccess() {
        return context != null;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
