/*
 * Delivers one activity lifecycle event to every registered ActivityListener on the thread that
 * runs it: eventType 0 as destroyed, any other value as resumed. After a resume it also handles
 * the one-shot return-to-app interstitial through the ManagerCallbackService. It then runs
 * AdsRegistry.pendingActions when not restricted.
 */
package com.cleversolutions.internal.services;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.ValuePair;
import com.cleversolutions.internal.content.FullScreenContent;
import com.cleversolutions.internal.impl.ManagerImpl;

import util.CollectionUtils;

public final class ActivityEventRunnable implements Runnable {

    /**
     * 0 means destroyed; every other value is treated as resumed.
     */
    public final int eventType;

    public final ActivityLifecycleTracker host;

    public final Activity activity;

    public ActivityEventRunnable(ActivityLifecycleTracker host, Activity activity, int eventType) {
        this.eventType = eventType;
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0: {
                ActivityLifecycleTracker tracker = this.host;
                Activity activity = this.activity;

                ValuePair next;
                // Walks the listener chain, where each node's first is the listener and second is
                // the next node; next is read before the callback is invoked.
                for (ValuePair node = (ValuePair) tracker.listeners.head; node != null; node = next) {
                    next = (ValuePair) node.second;
                    try {
                        ((ActivityListener) node.first).onDestroyed(activity);
                    } catch (Throwable e) {
                        // A failing listener is logged and the remaining listeners still run.
                        Log.e("CAS", "From event", e);
                    }
                }

                return;
            }
            default: {
                ActivityLifecycleTracker tracker = this.host;
                Activity activity = this.activity;

                ValuePair next;
                for (ValuePair node = (ValuePair) tracker.listeners.head; node != null; node = next) {
                    next = (ValuePair) node.second;
                    try {
                        ((ActivityListener) node.first).onResumed(activity);
                    } catch (Throwable e) {
                        Log.e("CAS", "From event", e);
                    }
                }

                // The flag is cleared here, so each time it is set the return-to-app check runs
                // once.
                if (tracker.pendingResume) {
                    tracker.pendingResume = false;
                    if (AdsRegistry.debugMode) {
                        Log.d("CAS", "Activity Resumed");
                    }

                    ManagerCallbackService service = AdsRegistry.callbackService;
                    if (service != null) {
                        // A skipNext flag uses up this one resume without showing an ad.
                        if (service.skipNext) {
                            service.skipNext = false;
                        } else {
                            ManagerImpl manager = service.getManager();
                            if (manager == null) {
                                // A service whose manager is gone is dropped from AdsRegistry, so
                                // later resumes skip this block.
                                AdsRegistry.callbackService = null;
                            } else if (FullScreenContent.current == null) {
                                long now = System.currentTimeMillis();
                                // Shows only once the request time is reached and at least 60000
                                // ms have passed since the last full-screen show; e.g. last shown
                                // at t and resumed at t+45000 ms shows nothing.
                                if (now >= service.lastRequestTime && now >= FullScreenContent.lastShownTime.get() + 60000L) {
                                    if (AdsRegistry.debugMode) {
                                        Log.d("CAS", "Trigger Interstitial Ad by 'Return to App'");
                                    }

                                    manager.showInterstitial(activity, service.callback);
                                }
                            }
                        }
                    }
                }

                // Runs after the listeners and the interstitial check, so listeners have already
                // seen the resumed activity.
                if (!AdsRegistry.isRestricted()) {
                    CollectionUtils.runAll(AdsRegistry.pendingActions);
                }

                return;
            }
        }
    }
}
