package com.vungle.warren;

import android.util.Log;

import com.cleversolutions.ads.AdError;

import alrenor.finder.cameradetector.AppOpenAdManager;

/**
 * The app's load callback of one app-open ad; c is its AppOpenAdManager.
 */
public final class r1_2 {

    public final Object c;

    public r1_2(Object c) {
        this.c = c;
    }

    /** A failed load drops the ad, so the manager loads a new one next time. */
    public void onAdFailedToLoad(AdError error) {
        Log.d("AppOpenAdManager", "AppOpen failed to load: " + error);
        ((AppOpenAdManager) c).appOpenAd = null;
    }
}
