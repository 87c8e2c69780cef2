// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.environment;

import android.app.Activity;

/** Holds the current activity that full-screen ads cover. */
public final class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();
    private Activity currentActiveActivity;

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public void updateActivity(Activity activity) {
        currentActiveActivity = activity;
    }

    public Activity getCurrentActiveActivity() {
        return currentActiveActivity;
    }
}
