/*
 * Base class of an app-open ad. loadAd starts one load and reports through a Vungle
 * AppOpenLoadListener, isAdAvailable tells whether show can be called, and show displays the ad
 * with an AdCallback.
 */
package com.cleversolutions.ads;

import android.app.Activity;
import android.content.Context;

import com.vungle.warren.AppOpenLoadListener;

/**
 * An app-open ad: load it, then show it while it is available.
 */
public abstract class AdManager {

    /** Loads one ad; the result goes to the callback. */
    public abstract void loadAd(Context context, boolean landscape, AppOpenLoadListener callback);

    public abstract boolean isAdAvailable();

    public abstract void show(Activity activity, AdCallback callback);
}
