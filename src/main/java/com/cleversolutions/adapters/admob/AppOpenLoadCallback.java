package com.cleversolutions.adapters.admob;

import android.util.Log;

import com.cleversolutions.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vungle.warren.AppOpenLoadListener;

import alrenor.finder.cameradetector.AppOpenAdManager;

/**
 * Load callback for one AppOpenAdAgent. Whether the load succeeds or fails, it records the result
 * on the agent and then clears agent.loadListener, so each listener is told about one result at most.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdAgent agent;

    public AppOpenLoadCallback(AppOpenAdAgent agent) {
        this.agent = agent;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        agent.appOpenAd = appOpenAd;
        agent.responseId = appOpenAd.getResponseInfo().getResponseId();
        // Any exception while notifying the manager is logged and swallowed, so the line that
        // clears agent.loadListener below always runs.
        try {
            AppOpenLoadListener listener = agent.loadListener;
            if (listener != null) {
                Log.d("MYTAG (AppOpenAdManager)", "AppOpen loaded!");
                ((AppOpenAdManager) listener.adManager).loadTime = System.currentTimeMillis();
            }
        } catch (Throwable th) {
            Log.e("CAS", "App Open Ad exception on loaded", th);
        }
        agent.loadListener = null;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // A failed load drops any earlier ad, so isReady on the agent turns false.
        agent.appOpenAd = null;
        try {
            AppOpenLoadListener listener = agent.loadListener;
            if (listener != null) {
                Log.d("MYTAG (AppOpenAdManager)", "AppOpen failed to load: " + new AdError(adError.getCode()));
                ((AppOpenAdManager) listener.adManager).appOpenAd = null;
            }
        } catch (Throwable th) {
            Log.e("CAS", "App Open Ad exception on loaded", th);
        }
        agent.loadListener = null;
    }
}
