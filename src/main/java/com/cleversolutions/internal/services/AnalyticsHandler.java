/*
 * Sends named events with a Bundle to Firebase Analytics, creating the FirebaseAnalytics instance
 * on the first call that finds an Application in the ActivityHolder. If creation fails the
 * instance stays null and later events are dropped. Failures while logging are reported to the log
 * rather than thrown.
 */
package com.cleversolutions.internal.services;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.play.core.assetpacks.MediationUtils;
import com.google.firebase.analytics.FirebaseAnalytics;


public final class AnalyticsHandler {

    /**
     * Cleared only once an Application is found, so calls made before that try creation again.
     */
    public boolean needsInit = true;

    public FirebaseAnalytics analytics;

    public int eventFlags = 4;

    public float sampleRate = 0.9F;

    public final void logEvent(Bundle bundle, String event) {
        if (this.needsInit) {
            // Requires AdsRegistry.contextService to be an ActivityHolder.
            Application application = ((ActivityHolder) AdsRegistry.contextService).application;
            if (application == null) {
                Log.w("CAS", "Analytics handler have not context");
            } else {
                this.needsInit = false;
                FirebaseAnalytics analytics = null;
                Class<FirebaseAnalytics> firebaseClass = null;
                try {
                    firebaseClass = FirebaseAnalytics.class;
                } catch (Throwable e) {
                    // Firebase Analytics is not on the classpath
                }
                if (firebaseClass != null) {
                    try {
                        analytics = FirebaseAnalytics.getInstance(application);
                    } catch (Throwable e) {
                        MediationUtils.logError(e, "Initialize Firebase Analytics error" + ": ", e);
                    }
                }
                // Stored even when null, so a failed creation is not retried.
                this.analytics = analytics;
            }
        }

        FirebaseAnalytics analytics = this.analytics;
        if (analytics != null) {
            try {
                analytics.logEvent(event, bundle);
            } catch (Throwable e) {
                // The call may throw ClassNotFoundException without declaring it
                if (e instanceof ClassNotFoundException) {
                    if (AdsRegistry.debugMode) {
                        Log.d("CAS", "Analytics Class Not Found. " + event + " ignored.");
                    }
                } else {
                    MediationUtils.logError(e, "Analytics" + ": ", e);
                }
            }
        }
    }

}
