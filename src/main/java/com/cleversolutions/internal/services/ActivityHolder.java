/*
 * Keeps weak references to the app's activities, newest at the end, and answers which Activity or
 * Context ad code should use. As an ActivityListener it receives resume and destroy events.
 * onResumed moves the resumed activity to the end and records it as lastActivity; onDestroyed
 * prunes dead, finishing and destroyed entries. Both ignore events while FullScreenContent.current
 * is set, and the list is guarded by synchronizing on it while lastActivity is read without the
 * lock.
 */
package com.cleversolutions.internal.services;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.Log;

import com.cleversolutions.ads.mediation.ContextService;
import com.cleversolutions.internal.content.FullScreenContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;


public final class ActivityHolder implements ContextService, ActivityListener {

    /**
     * Weak references to activities, most recently resumed last; cleared references stay until a
     * scan removes them.
     */
    public final ArrayList activities;

    public final Application application;

    /**
     * Most recently resumed activity, or after a destroy the newest remaining entry; null when
     * there is none.
     */
    public WeakReference lastActivity;

    public ActivityHolder(Application application, Activity firstActivity) {
        super();
        this.application = application;
        this.activities = new ArrayList();
        if (firstActivity != null) {
            this.activities.add(new WeakReference(firstActivity));
        }
    }

    /**
     * Throws ActivityNotFoundException when no Application was given; Waterfall.initAgent catches
     * that type and keeps the unit waiting for an Activity.
     */
    public final Application requireApplication() {
        Application application = this.application;
        if (application == null) {
            throw new ActivityNotFoundException();
        } else {
            return application;
        }
    }

    /**
     * Prefers lastActivity while it is alive and not finishing, then scans the list from the end,
     * deleting each dead or finishing entry it passes. If none qualifies it still returns
     * lastActivity's referent, which may be finishing, or null.
     */
    public final Activity getCurrentActivity() {
        WeakReference reference = this.lastActivity;
        if (reference != null) {
            Activity activity = (Activity) reference.get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }

        synchronized (this.activities) {
            for (int i = CollectionsKt.getLastIndex(this.activities); -1 < i; i--) {
                Activity activity = (Activity) ((WeakReference) this.activities.get(i)).get();
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }

                this.activities.remove(i);
            }
        }

        WeakReference last = this.lastActivity;
        return last != null ? (Activity) last.get() : null;
    }

    @Override
    public final Context getContext() {
        Activity activity = getCurrentActivity();
        // Falls back to the Application, so this throws only when getCurrentActivity returns null
        // and no application was given.
        return activity != null ? activity : requireApplication();
    }

    @Override
    public final void onResumed(Activity activity) {
        if (FullScreenContent.current != null) {
            return;
        }

        WeakReference last = this.lastActivity;
        Activity lastActivity = last != null ? (Activity) last.get() : null;
        // Resuming the activity already recorded as last changes nothing.
        if (Objects.equals(lastActivity, activity)) {
            return;
        }

        synchronized (this.activities) {
            int writeIndex = 0;
            int size = this.activities.size();

            // Compacts out every entry for this activity, then reuses the first freed slot for a
            // fresh reference; e.g. [A, B, C] resumed with A compacts to [B, C, C] with writeIndex
            // 2 and becomes [B, C, A].
            for (int readIndex = 0; readIndex < size; ++readIndex) {
                if (!Objects.equals(((WeakReference) this.activities.get(readIndex)).get(), activity)) {
                    if (readIndex != writeIndex) {
                        this.activities.set(writeIndex, this.activities.get(readIndex));
                    }

                    ++writeIndex;
                }
            }

            WeakReference reference = new WeakReference(activity);
            // No entry matched, so the reference is appended instead.
            if (writeIndex == this.activities.size()) {
                this.activities.add(reference);
            } else {
                this.activities.set(writeIndex, reference);
            }

            this.lastActivity = reference;
        }

        if (AdsRegistry.debugMode) {
            Log.d("CAS", "Activity changed");
        }
    }

    @Override
    public final void onDestroyed(Activity activity) {
        if (FullScreenContent.current != null) {
            return;
        }

        synchronized (this.activities) {
            int writeIndex = 0;
            int size = this.activities.size();

            // Keeps only entries whose activity is alive, not finishing and not the destroyed one,
            // shifting them to the front.
            for (int readIndex = 0; readIndex < size; ++readIndex) {
                WeakReference reference = (WeakReference) this.activities.get(readIndex);
                Activity current = (Activity) reference.get();
                if (current != null && !Objects.equals(current, activity) && !current.isFinishing()) {
                    if (writeIndex != readIndex) {
                        this.activities.set(writeIndex, reference);
                    }

                    ++writeIndex;
                }
            }

            // Deletes the leftover tail from the end so no elements shift; e.g. size 3 with
            // writeIndex 2 removes only index 2.
            if (writeIndex < this.activities.size()) {
                int i = CollectionsKt.getLastIndex(this.activities);
                if (writeIndex <= i) {
                    while (true) {
                        this.activities.remove(i);
                        if (i == writeIndex) {
                            break;
                        }

                        --i;
                    }
                }
            }

            // The newest surviving entry becomes lastActivity, or null when the list is empty.
            this.lastActivity = (WeakReference) CollectionsKt.lastOrNull(this.activities);
        }
    }
}
