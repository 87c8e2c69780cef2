/*
 * Receives Application activity lifecycle callbacks and turns them into work. Destroy and resume
 * events are posted to a worker as ActivityEventRunnable. A pause schedules a 2000 ms delayed
 * main-thread task that a resume within that time cancels. A start may arm a FullScreenContent
 * timeout.
 */
package com.cleversolutions.internal.services;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.constraintlayout.helper.widget.RunnableGroup;

import com.adcolony.sdk.HolderGroup;
import com.cleversolutions.basement.HandlerRunnable;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.content.FullScreenContent;

import java.util.Set;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Delayed task from the last pause; cancelled and cleared on resume.
     */
    public HandlerRunnable pauseTask;

    /**
     * Read and cleared by ActivityEventRunnable on resume to trigger the return-to-app check.
     */
    public boolean pendingResume;

    /**
     * Head of the listener chain that ActivityEventRunnable walks.
     */
    public final HolderGroup listeners = new HolderGroup(18, 0);

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // No worker task is posted for a destroy when no listener is registered.
        if (this.listeners.head == null) {
            return;
        }
        TaskDispatcher.postWorker(new ActivityEventRunnable(this, activity, 0));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.pauseTask = TaskDispatcher.postMainDelayed(2000L, new RunnableGroup(this, 12));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        HandlerRunnable pauseTask = this.pauseTask;
        if (pauseTask != null) {
            // Resuming within 2000 ms of a pause cancels the delayed pause task, so it never runs.
            pauseTask.cancel();
        }

        this.pauseTask = null;
        TaskDispatcher.postWorker(new ActivityEventRunnable(this, activity, 1));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Every start clears a pending FullScreenContent timeout before deciding whether to arm a
        // new one.
        HandlerRunnable timeoutTimer = FullScreenContent.timeoutTimer;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        FullScreenContent.timeoutTimer = null;
        FullScreenContent content = FullScreenContent.current;
        // A new 2000 ms timeout is armed only while full-screen content is current, AdsRegistry is
        // restricted, and the started activity is a launcher activity with launchMode 2
        // (ActivityInfo.LAUNCH_SINGLE_TASK).
        if (content != null && AdsRegistry.isRestricted()) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                Set<String> categories = intent.getCategories();
                if (categories != null && categories.contains("android.intent.category.LAUNCHER")) {
                    ActivityInfo activityInfo;
                    try {
                        // API 33 and above use the ComponentInfoFlags overload; older releases use
                        // the int-flags one.
                        if (Build.VERSION.SDK_INT >= 33) {
                            activityInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.ComponentInfoFlags.of(0L));
                        } else {
                            activityInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // NameNotFoundException is rethrown unchecked because this callback cannot
                        // declare it.
                        throw sneakyThrow(e);
                    }
                    if (activityInfo.launchMode == 2) {
                        FullScreenContent.timeoutTimer = TaskDispatcher.postMainDelayed(2000L, new RunnableGroup(content, 10));
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
