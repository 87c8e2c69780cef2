package com.cleversolutions.ads.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The context service: the application and its current activity.
 */
public interface ContextService {

    /** The application; throws ActivityNotFoundException when there is none. */
    Application requireApplication();

    /** The current activity, or null when no activity is alive. */
    Activity getCurrentActivity();

    /** The current activity, else the application. */
    Context getContext();
}
