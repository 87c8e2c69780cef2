/*
 * Handles a failed app-open load by logging the error and nulling appOpenAd on the manager it was
 * built with.
 */
package com.vungle.warren;

import android.util.Log;

import com.cleversolutions.ads.AdError;

import alrenor.finder.cameradetector.AppOpenAdManager;

/**
 * The app's load callback of one app-open ad; adManager is its AppOpenAdManager.
 */
public final class AppOpenLoadListener {

    /**
     * Held as Object and cast on use; anything but an AppOpenAdManager throws ClassCastException
     * when a load fails.
     */
    public final Object adManager;

    public AppOpenLoadListener(Object adManager) {
        this.adManager = adManager;
    }

    /** A failed load drops the ad, so the manager loads a new one next time. */
    public void onAdFailedToLoad(AdError error) {
        Log.d("AppOpenAdManager", "AppOpen failed to load: " + error);
        ((AppOpenAdManager) adManager).appOpenAd = null;
    }
}
