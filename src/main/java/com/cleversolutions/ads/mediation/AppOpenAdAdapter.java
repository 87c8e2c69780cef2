/*
 * Two calls: isReady tells whether an ad is ready, and show displays it on the activity with the
 * callback for its events.
 */
package com.cleversolutions.ads.mediation;

import android.app.Activity;

import com.cleversolutions.ads.AdCallback;

/**
 * A network's app-open ad as the app-open request drives it.
 */
public interface AppOpenAdAdapter {

    boolean isReady();

    void show(Activity activity, AdCallback callback);
}
