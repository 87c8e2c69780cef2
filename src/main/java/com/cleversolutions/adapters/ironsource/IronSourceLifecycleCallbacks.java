/*
 * Forwards activity pause and resume to the IronSource SDK once registered as application
 * lifecycle callbacks. Activities whose class name starts with "com.ironsource.sdk." are skipped,
 * so the SDK's own screens do not pause or resume it. The other callbacks only check that their
 * arguments are non-null.
 */
package com.cleversolutions.adapters.ironsource;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;

import kotlin.text.StringsKt;

public final class IronSourceLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Any throwable from the name check or the SDK call is logged under the CAS tag and
        // swallowed, so it does not propagate into the app's lifecycle dispatch.
        try {
            String name = activity.getClass().getName();
            boolean isIronSourceActivity = true;
            // The prefix match is case-sensitive: a class in the com.ironsource.sdk package is
            // skipped, while an app activity such as com.example.MainActivity is forwarded.
            if (!StringsKt.startsWith(name, "com.ironsource.sdk.", false)) {
                isIronSourceActivity = false;
            }
            if (!isIronSourceActivity) {
                IronSource.onPause(activity);
            }
        } catch (Throwable e) {
            Log.e("CAS", "IronSource Activity lifecycle", e);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Uses the same filter and error handling as onActivityPaused, calling onResume instead.
        try {
            String name = activity.getClass().getName();
            boolean isIronSourceActivity = true;
            if (!StringsKt.startsWith(name, "com.ironsource.sdk.", false)) {
                isIronSourceActivity = false;
            }
            if (!isIronSourceActivity) {
                IronSource.onResume(activity);
            }
        } catch (Throwable e) {
            Log.e("CAS", "IronSource Activity lifecycle", e);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
