/*
 * Presents full-screen ads, allowing one visible ad at a time in the process through the static
 * current field. show resolves an Activity and checks the manager, then blocks a second show
 * within 10 seconds of the last one. It then takes a loaded agent, falls back to interstitial for
 * rewarded, or falls back to a last-page ad; failing those, it reports why nothing could be shown.
 * The agent reports back through onShown, onFinish and onError. Those call cleanup to clear the
 * shared static state and finish to restart loading. onError also retries with a new content.
 */
package com.cleversolutions.internal.content;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.adcolony.sdk.HolderGroup;
import com.adcolony.sdk.AdCallbackEvents;
import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdLoadCallback;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.LastPageAdContent;
import com.cleversolutions.ads.android.CAS;
import com.cleversolutions.ads.mediation.BaseAgent;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.basement.HandlerRunnable;
import com.cleversolutions.internal.bidding.BiddingSession;
import com.cleversolutions.internal.impl.ManagerImpl;
import com.cleversolutions.internal.lastpagead.LastPageAd;
import com.cleversolutions.internal.mediation.MediationHost;
import com.cleversolutions.internal.mediation.MediationRequest;
import com.cleversolutions.internal.mediation.Waterfall;
import com.cleversolutions.internal.services.ActivityHolder;
import com.cleversolutions.internal.services.AdsRegistry;
import com.cleversolutions.internal.services.AnalyticsHandler;
import com.cleversolutions.internal.services.ManagerCallbackService;
import com.google.android.play.core.assetpacks.MediationUtils;

import app.heartbeat.MultiTypeFactory;

import java.util.concurrent.atomic.AtomicLong;

import util.CollectionUtils;

import kotlin.Unit;

public final class FullScreenContent extends BaseAdContent {
    static {
        new MultiTypeFactory(27, 0);
    }

    /**
     * Set when an interstitial closes.
     */
    public static final AtomicLong lastShownTime = new AtomicLong(0);
    /**
     * The only content whose agent callbacks are acted on; onError and onFinish from any other
     * instance return after updating state.
     */
    public static FullScreenContent current;
    public static HandlerRunnable timeoutTimer;
    public final HolderGroup queue = new HolderGroup(18, 0);
    public MediationAgent agent;
    /**
     * Milliseconds when show passed the manager check, used by the next show's 10-second guard.
     */
    public long shownAt;

    public FullScreenContent(MediationRequest controller, AdCallback callback) {
        super(controller, callback);
    }

    @Override
    public final void onError(MediationAgent agent, String error) {
        Intrinsics.checkNotNullParameter(agent, "agent");
        Intrinsics.checkNotNullParameter(error, "error");
        super.onError(agent, error);

        // Content that is no longer current has already been cleaned up, so only the state change
        // from super applies.
        if (!Intrinsics.areEqual(this, current)) return;

        agent.logError("Show failed: ".concat(error));
        agent.scheduleRetry(-1L, error);
        // A last-page ad failure reports a show failure with code 0 and no message, so no
        // analytics event is logged, and it starts no retry.
        if (agent instanceof LastPageAd) {
            cleanup(agent);
            notifyShowFailed(0, null);
            finish();
            return;
        }

        cleanup(agent);
        if (error.length() > 0) {
            trackEvent("Fail:".concat(error), agent);
        }
        finish();
        // Try the next loaded agent
        new FullScreenContent(controller, callback).show(null);
    }

    @Override
    public final void onFinish(MediationAgent agent) {
        Intrinsics.checkNotNullParameter(agent, "agent");
        // Read before state becomes 7, which sets every bit, completed included.
        int flags = state;
        state = 7;

        if (!Intrinsics.areEqual(this, current)) return;

        cleanup(agent);
        ManagerCallbackService service = AdsRegistry.callbackService;
        if (service != null) {
            // Sets lastRequestTime to 10 seconds after now.
            service.lastRequestTime = System.currentTimeMillis() + 10000L;
        }

        AdType adType = controller.type;
        Unit unit = Unit.INSTANCE;

        // Interstitials always post code 1 on close; other types post it only when the completed
        // bit was set before the close.
        if (adType == AdType.Interstitial) {
            lastShownTime.set(System.currentTimeMillis());
            new AdCallbackEvents(callback).post(1, unit);
        } else if ((flags & 4) == 4) {
            agent.log("Completed");
            new AdCallbackEvents(callback).post(1, unit);
        }

        // The impression is counted now if no show event counted it before the close.
        state = flags;
        // With state at 7 the bit-2 check would always skip, so the saved flags are restored for
        // this call and 7 is set again after.
        reportImpressionOnce(agent);
        state = 7;

        agent.log("Closed");
        trackEvent("Closed", agent);
        new AdCallbackEvents(callback).post(2, unit);
        finish();
    }

    public final void notifyShowFailed(int code, String message) {
        // The error text comes from the code; it is logged only for non-zero codes in debug mode.
        String error = CollectionUtils.describeError(code);
        MediationRequest request = controller;
        if (code != 0) {
            String typeName = request.getTypeName();
            if (AdsRegistry.debugMode) {
                MediationUtils.log(typeName, "Show Failed: ".concat(error), 3);
            }
        }

        // The failure is posted with code 3 in every case, whether or not a message is given.
        new AdCallbackEvents(callback).post(3, error);

        // An analytics event is logged only when there is a message and bit 16 of eventFlags is
        // set.
        if (message != null) {
            AnalyticsHandler analyticsHandler = AdsRegistry.analytics;
            String ad = request.type.name();
            Intrinsics.checkNotNullParameter(ad, "ad");
            if ((analyticsHandler.eventFlags & 16) == 16) {
                Bundle bundle = new Bundle();
                bundle.putString("ad", ad);
                bundle.putString("action", "ShowSkipped");
                bundle.putString("msg", message);
                analyticsHandler.logEvent(bundle, "CAS_Fail");
            }
        }
    }

    public final void show(Activity activity) {
        MediationRequest request = controller;

        if (activity != null) {
            // An explicit Activity is stored on the request. Otherwise the request context is used
            // if it is an Activity, then the holder's current activity, and if neither exists the
            // show fails with NoContext.
            request.setWeakContext(activity);
        } else {
            Context context = request.getContext();
            Activity activityFromContext = context instanceof Activity ? (Activity) context : null;
            if (activityFromContext == null) {
                ActivityHolder activityHolder = (ActivityHolder) AdsRegistry.contextService;
                activityFromContext = activityHolder.getCurrentActivity();
                if (activityFromContext == null) {
                    Log.e("CAS", request.getTypeName() + " Activity " + "to present ads are lost.");
                    notifyShowFailed(0, "NoContext");
                    return;
                }
            }
            activity = activityFromContext;
        }

        ManagerImpl manager = request.manager;
        AdType adType = request.type;

        if (manager != null && manager.initialized && manager.isEnabled(adType)) {
            shownAt = System.currentTimeMillis();

            if (current != null) {
                FullScreenContent previous = current;
                // Example: previous shownAt 1000 ms, now 9000 ms; 11000 >= 9000, so this show
                // fails with 2002 and "Displayed:" plus the previous source. After more than 10
                // seconds the previous content is told it failed and is replaced.
                if (previous.shownAt + 10000 >= shownAt) {
                    StringBuilder sb = new StringBuilder("Displayed:");
                    MediationAgent previousAgent = previous.agent;
                    sb.append(previousAgent != null ? previousAgent.getSource() : null);
                    notifyShowFailed(2002, sb.toString());
                    return;
                }

                Log.e("CAS", new StringBuilder("Visible ads skipped after timeout: ").append(shownAt - previous.shownAt).toString());
                // This posts to the previous content's callback, not to this one.
                previous.notifyShowFailed(0, null);
            }

            if (AdsRegistry.isRestricted()) {
                notifyShowFailed(2003, "AppPaused");
                return;
            }

            // A ready agent becomes current, with this content as its listener.
            MediationAgent readyAgent = request.pollAgent(false);
            if (readyAgent != null) {
                current = this;
                agent = readyAgent;
                trackEvent("TryShow", readyAgent);
                readyAgent.show(this);
                return;
            }

            // A rewarded show falls back to interstitial unless allowInterForRewarded is exactly
            // FALSE, so null also allows it.
            if (adType == AdType.Rewarded && !Intrinsics.areEqual(CAS.settings.allowInterForRewarded, Boolean.FALSE) && manager.isEnabled(AdType.Interstitial)) {
                String typeName = request.getTypeName();
                if (AdsRegistry.debugMode) {
                    MediationUtils.log(typeName, "Ad not ready. But impression redirected to Interstitial Ad", 3);
                }
                new FullScreenContent(manager.interstitialPlacement, callback).show(activity);
                return;
            }

            LastPageAdContent lastPageAdContent = manager.lastPageAdContent;
            Waterfall waterfallRequest = request.waterfallRequest;

            if (lastPageAdContent != null) {
                LastPageAd lastPageAd = new LastPageAd(lastPageAdContent, waterfallRequest);
                current = this;
                agent = lastPageAd;
                trackEvent("TryShow", lastPageAd);
                lastPageAd.show(this);
                return;
            }

            // Clears the static current and timeout timer, which may still belong to the previous
            // content replaced above.
            cleanup(agent);

            BaseAgent[] units = waterfallRequest.units;
            boolean isWaterfallEmpty = units.length == 0;

            BiddingSession biddingRequest = request.biddingRequest;

            // Example cases: no units in the waterfall or bidding gives NoConfig (6). An exhausted
            // waterfall with no bidding flow or active timeout gives NoNet (2) when offline, else
            // NoFill (1001). Anything else is still loading.
            if (isWaterfallEmpty && biddingRequest.units.length == 0) {
                notifyShowFailed(6, "NoConfig");
            } else if (waterfallRequest.unitIndex >= units.length && biddingRequest.flow == null && !biddingRequest.timeout.isActive()) {
                if (!AdsRegistry.connectivityProvider.isConnected()) {
                    notifyShowFailed(2, "NoNet");
                } else {
                    notifyShowFailed(1001, "NoFill");
                }
            } else {
                notifyShowFailed(1001, "Loading");
            }

            finish();
        } else {
            // A missing, uninitialized or disabled manager fails with 1002 and no message, and
            // loading is not restarted.
            notifyShowFailed(1002, null);
        }
    }

    /**
     * Resets the process-wide show state, then releases the agent, detaching this listener,
     * disposing it and notifying its host. Only when loadMode is 5 (a negative mode counts as 2),
     * the request is marked state 3 and every registered load callback gets a failed-load event
     * with the 1001 error text.
     */
    public final void cleanup(MediationAgent agent) {
        current = null;
        this.agent = null;

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = null;

        if (agent != null) {
            agent.setContentListener(null);
            agent.disposeSafely();
            MediationHost manager = agent.getManager();
            if (manager != null) {
                manager.onUnitStateChanged(agent);
            }
        }

        queue.clear();

        int loadMode = CAS.settings.loadMode;
        if ((loadMode < 0 ? 2 : loadMode) != 5) return;

        MediationRequest request = controller;
        request.loadState = 3;
        String message = CollectionUtils.describeError(1001);

        ManagerImpl manager = request.manager;
        if (manager != null) {
            HolderGroup callbacks = manager.loadCallbacks;
            if (callbacks != null) {
                com.android.billingclient.api.ValuePair next;
                // The next node is read before the callback runs, and each callback's exception is
                // caught, so one failing listener does not stop the rest.
                for (com.android.billingclient.api.ValuePair node = (com.android.billingclient.api.ValuePair) callbacks.head; node != null; node = next) {
                    next = (com.android.billingclient.api.ValuePair) node.second;
                    try {
                        ((AdLoadCallback) node.first).onAdFailedToLoad(request.type, message);
                    } catch (Throwable th) {
                        Log.e("CAS", "From event", th);
                    }
                }
            }
        }
    }

    /**
     * Restarts loading for every load mode except 5, which cleanup handles instead; loadState 4 is
     * kept as it is, any other value is reset to 0 before the request starts.
     */
    public final void finish() {
        int loadMode = CAS.settings.loadMode;
        if ((loadMode < 0 ? 2 : loadMode) != 5) {
            MediationRequest request = controller;
            if (request.loadState != 4) {
                request.loadState = 0;
            }
            request.startRequest();
        }
    }
}
