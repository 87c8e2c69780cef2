// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK entry. Loads answer through the listeners the app set, with a plain ad, or no fill (509)
 * when the app key given to init is empty; full-screen shows cover the current activity with a
 * plain screen and report opened, the impression to the impression data listeners, (rewarded,)
 * then closed.
 */
public final class IronSource {
    private static String appKey = "";
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoManualListener rewardedListener;
    private static boolean interstitialReady;
    private static boolean rewardedReady;
    private static final Set<String> demandOnlyReady = new HashSet<>();
    private static final Set<ImpressionDataListener> impressionListeners = new HashSet<>();
    private static int auction;

    /** Initialization always succeeds. */
    public static void init(Context context, String key, InitializationListener listener) {
        // Only stores the key, where the SDK sends it to its servers; a null or empty key makes
        // later loads fail.
        appKey = key == null ? "" : key;
        main(listener::onInitializationComplete);
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
        ContextProvider.getInstance().updateActivity(activity);
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    public static void removeImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.remove(listener);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        // The size is ignored; the SDK sizes the banner by it.
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout layout) {
        // No request is made; unlike the SDK, any non-empty app key fills.
        main(() -> {
            if (layout.listener == null) return;
            if (appKey.isEmpty()) layout.listener.onAdLoadFailed(noFill());
            else layout.listener.onAdLoaded(adInfo());
        });
    }

    public static void destroyBanner(IronSourceBannerLayout layout) {
        layout.destroyed = true;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        main(() -> {
            interstitialReady = !appKey.isEmpty();
            if (listener == null) return;
            if (interstitialReady) listener.onAdReady(adInfo());
            else listener.onAdLoadFailed(noFill());
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        interstitialReady = false;
        LevelPlayInterstitialListener listener = interstitialListener;
        AdInfo info = adInfo();
        // The screen shows even when no ad is ready, where the SDK reports onAdShowFailed instead.
        showPlainScreen(() -> {
            listener.onAdOpened(info);
            listener.onAdShowSucceeded(info);
            impression(info);
        }, () -> listener.onAdClosed(info));
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedListener = listener;
    }

    public static void loadRewardedVideo() {
        LevelPlayRewardedVideoManualListener listener = rewardedListener;
        main(() -> {
            rewardedReady = !appKey.isEmpty();
            if (listener == null) return;
            if (rewardedReady) listener.onAdReady(adInfo());
            else listener.onAdLoadFailed(noFill());
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedReady;
    }

    public static void showRewardedVideo() {
        rewardedReady = false;
        LevelPlayRewardedVideoManualListener listener = rewardedListener;
        AdInfo info = adInfo();
        showPlainScreen(() -> {
            listener.onAdOpened(info);
            impression(info);
            // The placement name is fixed; the SDK passes the configured placement with its
            // reward.
            listener.onAdRewarded(new Placement("DefaultRewardedVideo"), info);
        }, () -> listener.onAdClosed(info));
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return demandOnlyReady.contains("i" + instanceId);
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        // Marks the instance ready at once and calls no listener, unlike the SDK's demand-only
        // load callbacks.
        if (instanceId != null && !instanceId.isEmpty()) demandOnlyReady.add("i" + instanceId);
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {
        // Unlike the SDK, nothing is shown and no listener hears of it.
        demandOnlyReady.remove("i" + instanceId);
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return demandOnlyReady.contains("r" + instanceId);
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        if (instanceId != null && !instanceId.isEmpty()) demandOnlyReady.add("r" + instanceId);
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        demandOnlyReady.remove("r" + instanceId);
    }

    public static ISDemandOnlyBannerLayout createBannerForDemandOnly(Activity activity, ISBannerSize size) {
        return new ISDemandOnlyBannerLayout(activity);
    }

    public static void loadISDemandOnlyBanner(Activity activity, ISDemandOnlyBannerLayout layout, String instanceId) {
        main(() -> {
            if (layout.getBannerDemandOnlyListener() == null) return;
            if (instanceId == null || instanceId.isEmpty()) {
                layout.getBannerDemandOnlyListener().onBannerAdLoadFailed(instanceId, noFill());
            } else {
                layout.getBannerDemandOnlyListener().onBannerAdLoaded(instanceId);
            }
        });
    }

    public static void destroyISDemandOnlyBanner(String instanceId) {
    }

    private static AdInfo adInfo() {
        return new AdInfo(String.valueOf(++auction));
    }

    /** The shown ad's impression, with the revenue its ad info tells (none known). */
    private static void impression(AdInfo info) {
        for (ImpressionDataListener l : new ArrayList<>(impressionListeners)) {
            // Revenue is always null here, where the SDK reports the impression's revenue.
            l.onImpressionSuccess(new ImpressionData(info.getRevenue(), null));
        }
    }

    private static IronSourceError noFill() {
        return new IronSourceError(509, "No ads to show");
    }

    private static void main(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static void showPlainScreen(Runnable shown, Runnable closed) {
        Activity activity = ContextProvider.getInstance().getCurrentActiveActivity();
        if (activity == null) {
            shown.run();
            closed.run();
            return;
        }
        Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        screen.setContentView(new View(activity));
        screen.setOnDismissListener(d -> closed.run());
        screen.show();
        shown.run();
        // The screen closes on the next main-loop turn, not when the user closes the ad as in the
        // SDK.
        main(screen::dismiss);
    }
}
