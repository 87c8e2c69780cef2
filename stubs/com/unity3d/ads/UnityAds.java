// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which is not served here.
package com.unity3d.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/** Init succeeds; a non-empty placement loads, an empty one answers no fill; a show is a plain screen played to the end. */
public final class UnityAds {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    private UnityAds() {
    }

    /**
     * gameId and testMode are ignored and initialization always succeeds in this stub, unlike
     * Unity Ads, which can report onInitializationFailed.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        initialized = true;
        if (listener != null) MAIN.post(listener::onInitializationComplete);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        MAIN.post(() -> {
            if (!initialized) listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Not initialized");
            else if (placementId == null || placementId.isEmpty()) listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
            else {
                loaded.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    /**
     * Unity Ads plays the ad in its own activity; this stub shows a blank dialog, never reports a
     * click and always reports COMPLETED.
     */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (!loaded.remove(placementId)) {
            MAIN.post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement not ready"));
            return;
        }
        Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        screen.setContentView(new View(activity));
        screen.setOnDismissListener(d -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED));
        screen.show();
        listener.onUnityAdsShowStart(placementId);
        MAIN.post(screen::dismiss);
    }

    public enum UnityAdsLoadError {
        INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT
    }

    public enum UnityAdsShowError {
        NOT_READY, INTERNAL_ERROR, TIMEOUT
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED, COMPLETED
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR, INVALID_ARGUMENT
    }
}
