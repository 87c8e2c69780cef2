// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class AppLovinSdk {
    public static final String VERSION = "11.10.1";

    /** The SDK's internal core; the adapter reaches its settings manager. */
    public final com.applovin.impl.sdk.m coreSdk = new com.applovin.impl.sdk.m();

    private final AppLovinSdkSettings settings;
    private final AppLovinTargetingData targetingData = new AppLovinTargetingData();
    private final AppLovinAdService adService = new AppLovinAdService();
    private String mediationProvider;
    private String userIdentifier;

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    /**
     * Builds a new SDK on every call and ignores the key and context, unlike AppLovin, which hands
     * back one shared instance per SDK key.
     */
    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return new AppLovinSdk(settings);
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinTargetingData getTargetingData() {
        return targetingData;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    /** Initialization always succeeds. */
    public void initializeSdk(SdkInitializationListener listener) {
        main(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    /** Runs the task on the main thread later, as the SDK answers. */
    public static void main(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Shows a plain full-screen view: runs shown, then closes it and runs closed. Without an
     * activity there is nothing to cover, so both run at once.
     */
    public static void showPlainScreen(Context context, Runnable shown, Runnable closed) {
        if (!(context instanceof Activity)) {
            shown.run();
            closed.run();
            return;
        }
        Dialog screen = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        screen.setContentView(new View(context));
        screen.setOnDismissListener(d -> closed.run());
        screen.show();
        shown.run();
        // The screen is dismissed on the next main-thread turn with no user action, unlike a real
        // AppLovin ad, which stays until the user closes it.
        main(screen::dismiss);
    }
}
