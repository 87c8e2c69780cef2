// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/** Init succeeds; a load of a non-empty placement succeeds, an empty one answers no fill. */
public final class Vungle {
    static Context appContext;
    private static Activity current;
    private static final Set<String> loaded = new HashSet<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private Vungle() {
    }

    /**
     * appId is ignored and onSuccess always follows in this stub, unlike Vungle, which can call
     * onError.
     */
    public static void init(String appId, Context context, InitCallback callback) {
        if (context instanceof Activity) current = (Activity) context;
        if (appContext == null) {
            appContext = context.getApplicationContext();
            ((Application) appContext).registerActivityLifecycleCallbacks(new Tracker());
        }
        main.post(callback::onSuccess);
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static boolean canPlayAd(String placement, String markup) {
        return loaded.contains(placement);
    }

    /**
     * markup and config are ignored here and nothing is downloaded, unlike Vungle.
     */
    public static void loadAd(String placement, String markup, b config, LoadAdCallback callback) {
        main.post(() -> {
            if (appContext == null) callback.onError(placement, new VungleException(9));
            else if (placement == null || placement.isEmpty()) callback.onError(placement, new VungleException(1));
            else {
                loaded.add(placement);
                callback.onAdLoad(placement);
            }
        });
    }

    /** Shows a plain screen: start, viewed, rewarded, then end when it closes. */
    public static void playAd(String placement, String markup, b config, PlayAdCallback callback) {
        if (!loaded.remove(placement)) {
            main.post(() -> callback.onError(placement, new VungleException(10)));
            return;
        }
        Runnable end = () -> {
            callback.onAdEnd(placement, true, false);
            callback.onAdEnd(placement);
        };
        Activity activity = current;
        Dialog screen = activity == null ? null
                : new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (screen != null) {
            screen.setContentView(new View(activity));
            screen.setOnDismissListener(d -> end.run());
            screen.show();
        }
        callback.creativeId(placement);
        callback.onAdStart(placement);
        callback.onAdViewed(placement);
        // onAdRewarded fires for every placement in this stub; Vungle calls it only for rewarded
        // placements.
        callback.onAdRewarded(placement);
        main.post(screen != null ? screen::dismiss : end);
    }

    /** Used by the banner requests: takes the loaded placement as a blank banner view. */
    public static VungleBanner newBanner(String placement, BannerAdConfig config, PlayAdCallback callback) {
        loaded.remove(placement);
        return new VungleBanner(appContext, placement, config.size, callback);
    }

    /** An initialized SDK gives a plain token naming the placement; before init there is none. */
    public static String getAvailableBidTokens(Context context, String placement, int size) {
        // Vungle returns an encoded token; this stub builds a readable one and ignores context and
        // size.
        return appContext == null ? null : "bid_token_" + placement;
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            current = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (current == activity) current = null;
        }
    }
}
