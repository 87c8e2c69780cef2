/*
 * Loads and shows an app-open ad through the AdMob mediation adapter. loadAd saves the context,
 * orientation and listener and posts the request to a worker. On that thread run makes sure the
 * context service has an application, looks up the adapter and hands itself to initialize as the
 * init listener. onInitialized then picks an ad unit id, creates the adapter's app-open ad and
 * posts a main-thread task with it. Every load failure goes through fail, which reports to the
 * listener at most once. show plays the ready ad or reports code 1001.
 */
package com.cleversolutions.internal.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdError;
import com.cleversolutions.ads.AdManager;
import com.cleversolutions.ads.AdsManager;
import com.cleversolutions.ads.mediation.AppOpenAdAdapter;
import com.cleversolutions.ads.mediation.AdapterInitListener;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.services.ActivityHolder;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.play.core.assetpacks.MediationUtils;
import com.vungle.warren.AppOpenLoadListener;

import registry.MediationRegistry;
import kotlin.jvm.internal.Intrinsics;
import app.heartbeat.MultiTypeFactory;

public final class AppOpenAdRequest extends AdManager implements AdapterInitListener, Runnable {
    public final AdsManager manager;
    public final String managerId;

    /**
     * Set by each show call, even when no ad is ready.
     */
    public AdCallback callback;
    /**
     * Held only from loadAd until onInitialized, which reads it and then clears it.
     */
    public Context context;
    public AppOpenAdAdapter adapterAd;
    /**
     * Cleared by fail, so after a failure no later error reaches it.
     */
    public AppOpenLoadListener loadCallback;

    public boolean loading;
    public boolean paused;
    public boolean landscape;

    public AppOpenAdRequest(AdsManager manager) {
        super();
        this.managerId = manager.getManagerID();
        this.manager = manager;
    }

    @Override
    public void run() {
        Context ctx = this.context;
        // The context service is replaced only while its application is null. An Activity supplies
        // both its application and itself; any other context supplies its application context if
        // that is an Application, else null.
        if (ctx != null && ((ActivityHolder) AdsRegistry.contextService).application == null) {
            AdsRegistry.setContextService(ctx instanceof Activity
                    ? new ActivityHolder(((Activity) ctx).getApplication(), (Activity) ctx)
                    : new ActivityHolder(ctx.getApplicationContext() instanceof Application
                    ? (Application) ctx.getApplicationContext() : null, null));
        }
        MediationUtils.addUsedAdTypes(MediationUtils.getPreferences(((ActivityHolder) AdsRegistry.contextService).getContext()), 64);
        MediationAdapter adapter = (MediationAdapter) MediationRegistry.getAdapters().get("AdMob");
        // Without the adapter the load fails with code 3 and no initialization happens.
        if (adapter == null) {
            Log.w("CAS", "AppOpenAd Adapter not found in build");
            fail(new AdError(3));
        } else {
            adapter.initialize(this);
        }
    }

    /** Starts loading an ad; the load callback hears how it ends. */
    @Override
    public void loadAd(Context context, boolean landscape, AppOpenLoadListener callback) {
        this.context = context;
        this.landscape = landscape;
        this.loadCallback = callback;
        // run executes off the main thread; calling loadAd again before it finishes overwrites the
        // saved context and listener.
        TaskDispatcher.postWorker(this);
    }

    @Override
    public boolean isAdAvailable() {
        AppOpenAdAdapter ad = this.adapterAd;
        // False until onInitialized has stored an adapter ad that reports ready.
        return ad != null && ad.isReady();
    }

    /** Shows the loaded ad; without one, the callback hears that the show failed. */
    @Override
    public void show(Activity activity, AdCallback callback) {
        this.callback = callback;
        if (isAdAvailable()) {
            adapterAd.show(activity, callback);
        } else if (callback != null) {
            callback.onShowFailed(new AdError(1001).getMessage());
        }
    }

    public void fail(AdError error) {
        // loadCallback is cleared before the post, so a failure is delivered at most once and later
        // calls do nothing.
        AppOpenLoadListener loadCallback = this.loadCallback;
        if(loadCallback != null) {
            this.loadCallback = null;
            TaskDispatcher.postMain(new androidx.browser.trusted.MainThreadSteps(loadCallback, error, 23));
        }
    }

    @Override
    public void onInitialized(MediationAdapter adapter) {
        Context context = this.context;
        // Falls back to the context service when loadAd left no context.
        if (context == null) {
            context = ((ActivityHolder) AdsRegistry.contextService).getContext();
        }
        // Drops the saved context so the request no longer refers to an Activity once loading
        // moves on.
        this.context = null;

        AdsManager manager = this.manager;
        String appOpenId;
        // A manager not in test mode uses the remote config id. The manager id "demo" or test mode
        // uses a fixed test unit id. Otherwise, which covers a null manager, the id comes from
        // settings loaded for managerId.
        if (manager != null && !manager.isTestMode()) {
            appOpenId = ((ManagerImpl) manager).remoteConfig.appOpenId;
        } else {
            String managerId = this.managerId;
            if (Intrinsics.areEqual(managerId, "demo") || (manager != null && manager.isTestMode())) {
                appOpenId = "ca-app-pub-3940256099942544/3419835294";
            } else {
                appOpenId = MultiTypeFactory.loadSettings(context,
                        new EmptyManager(managerId)).appOpenId;
            }
        }

        // A null or empty id fails with code 6 before the adapter is asked for an ad.
        if (appOpenId == null || appOpenId.length() == 0) {
            fail(new AdError(6));
        } else {
            // An adapter that did not finish initializing fails the load with code 0.
            if (adapter.isInitialized()) {
                if (AdsRegistry.debugMode) {
                    Log.d("CAS", "AppOpenAd Adapter initialized");
                }
                AppOpenAdAdapter adapterAd = adapter.initAppOpenAd(appOpenId, this);
                if(adapterAd != null) {
                    // Stored before the post, so isAdAvailable can see the ad as soon as it
                    // reports ready.
                    this.adapterAd = adapterAd;
                    TaskDispatcher.postMain( new androidx.room.DeferredCallGroup(adapterAd, context, this, 10));
                } else {
                    Log.w("CAS", "AppOpenAd Adapter not supported required format");
                    // A null result means the adapter cannot make this format, reported as code 0.
                    fail(new AdError(0));
                }
            } else {
                Log.w("CAS", "AppOpenAd Adapter initialization failed");
                fail(new AdError(0));
            }
        }
    }

}
