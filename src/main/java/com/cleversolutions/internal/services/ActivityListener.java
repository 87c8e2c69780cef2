/*
 * Lifecycle callbacks that ActivityEventRunnable calls on each registered listener on destroy and
 * resume.
 */
package com.cleversolutions.internal.services;

import android.app.Activity;

public interface ActivityListener {

    void onDestroyed(Activity activity);

    void onResumed(Activity activity);
}
