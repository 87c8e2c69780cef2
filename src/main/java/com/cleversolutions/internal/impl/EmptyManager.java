/*
 * Stands in for an ads manager that serves nothing. Every readiness and enabled query answers
 * false, and both show calls report failure straight to the caller's callback without touching the
 * activity. The id given at construction is its only state and is returned unchanged.
 */
package com.cleversolutions.internal.impl;

import android.app.Activity;

import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.AdsManager;

/**
 * A manager with no placements: what initialize returns when no real manager can be built (a
 * second process, an empty id). Nothing is ready and every show fails.
 */
public final class EmptyManager implements AdsManager {

    private final String managerId;

    public EmptyManager(String managerId) {
        this.managerId = managerId;
    }

    @Override
    public String getManagerID() {
        return managerId;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public boolean isEnabled(AdType type) {
        return false;
    }

    @Override
    public boolean isInterstitialReady() {
        return false;
    }

    @Override
    public boolean isRewardedReady() {
        return false;
    }

    @Override
    public void showInterstitial(Activity activity, AdCallback callback) {
        // With a null callback nothing happens.
        if (callback != null) callback.onShowFailed("Not initialized or disabled");
    }

    @Override
    public void showRewarded(Activity activity, AdCallback callback) {
        // Rewarded reuses the interstitial path, so both fail with the same message.
        showInterstitial(activity, callback);
    }
}
