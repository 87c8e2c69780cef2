/*
 * Tracks one ad show for a mediation request and turns an agent's show, impression, click, error
 * and finish events into logs, analytics events and callback posts. The shared state bit field
 * makes each of show and impression count once: onShown, onImpression and reportImpressionOnce all
 * test and set bit 2, so whichever runs first reports the impression. onError and onFinish set
 * state to 7, which makes later show and impression calls return early. trackEvent is the common
 * analytics path; it builds a Bundle only when consent, source, manager and the event-flag filter
 * all allow it.
 */
package com.cleversolutions.internal.content;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.adcolony.sdk.AdCallbackEvents;
import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.ImpressionCallback;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.cleversolutions.internal.impl.ManagerImpl;
import com.cleversolutions.internal.mediation.MediationRequest;
import com.cleversolutions.internal.services.AdsRegistry;
import com.cleversolutions.internal.services.AnalyticsHandler;
import com.google.android.play.core.assetpacks.MediationUtils;

import kotlin.math.MathKt;

import kotlin.Unit;

public abstract class BaseAdContent {
    public final MediationRequest controller;
    public AdCallback callback;
    // Bit 1: shown, bit 2: impression reported, bit 4: completed
    public int state;

    public BaseAdContent(MediationRequest controller, AdCallback callback) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        this.controller = controller;
        this.callback = callback;
    }

    public void onClick(MediationAgent agent) {
        Intrinsics.checkNotNullParameter(agent, "agent");
        agent.log("Click");
        trackEvent("Click", agent);
        // Click events are posted with code 0 and no payload beyond Unit.
        new AdCallbackEvents(callback).post(0, Unit.INSTANCE);
    }

    public final void onImpression(MediationAgent agent, double impressionCpm, int impressionType) {
        Intrinsics.checkNotNullParameter(agent, "agent");

        // A second impression for the same content is ignored, even when it comes from onShown or
        // reportImpressionOnce, which share this bit.
        if ((state & 2) == 2) return;

        state |= 2;

        ImpressionData impressionData = new ImpressionData(agent, impressionCpm, impressionType);
        StringBuilder impressionLogBuilder = new StringBuilder("Impression: ");

        String formattedPrice = AdsRegistry.formatForPrice.format(impressionData.price);
        Intrinsics.checkNotNullExpressionValue(formattedPrice, "Session.formatForPrice.format(this)");
        impressionLogBuilder.append(formattedPrice);

        agent.log(impressionLogBuilder.toString());

        // The impression is logged and tracked before any callback is posted, so tracking still
        // happens when the callback is null or not an ImpressionCallback.
        impressionData.trackImpression(agent.getContext());

        // Only callbacks implementing ImpressionCallback receive the impression data (code 6); for
        // others the impression is logged and tracked but not posted.
        if (callback instanceof ImpressionCallback) {
            new AdCallbackEvents(callback).post(6, impressionData);
        }
    }

    public void onError(MediationAgent agent, String error) {
        Intrinsics.checkNotNullParameter(agent, "agent");
        Intrinsics.checkNotNullParameter(error, "error");
        // 7 sets the shown, impression and completed bits at once, so onShown and onImpression
        // return early after an error.
        state = 7;
    }

    public final void trackEvent(String action, MediationAgent agent) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(agent, "agent");

        // Analytics is skipped only when consentOverride is exactly TRUE; null and FALSE both
        // continue.
        if (Intrinsics.areEqual(AdsRegistry.consentOverride, Boolean.TRUE)) return;

        // Agents with an empty source send no analytics.
        if (agent.getSource().length() == 0) return;

        ManagerImpl manager = controller.manager;
        if (manager == null) return;

        String waterfallMarker = manager.remoteConfig.waterfall;

        AnalyticsHandler analyticsHandler = AdsRegistry.analytics;

        boolean isLastPage = Intrinsics.areEqual(agent.getSource(), "LastPage");
        int eventFlag;

        // Each event is sent only if its bit is set in eventFlags: 4 for LastPage, 2 for view
        // agents, 1 for the rest. For example, eventFlags 3 drops LastPage events.
        if (isLastPage) {
            eventFlag = 4;
        } else if (agent instanceof ViewAgent) {
            eventFlag = 2;
        } else {
            eventFlag = 1;
        }

        // Example: a ViewAgent gives flag 2; with eventFlags 5 (bits 4 and 1), 5 & 2 = 0, so the
        // event is dropped.
        boolean shouldTrackEvent = (analyticsHandler.eventFlags & eventFlag) == eventFlag;

        if (!shouldTrackEvent) return;

        Bundle params = new Bundle();
        params.putString("ad", agent.getAdType().name());
        params.putString("action", action);
        params.putString("adapter", agent.getUnitName());
        if (Intrinsics.areEqual(action, "TryShow")) {
            try {
                // Only TryShow carries a price: retryCount 2 sends 0, otherwise revenue times 1000
                // rounded, e.g. revenue 0.0042 gives 4.2, sent as 4.
                if (agent.retryCount == 2) {
                    params.putLong("price", 0L);
                } else {
                    params.putLong(
                            "price", MathKt.roundToLong(agent.getRevenue() * 1000.0));
                }
            } catch (Throwable th) {
                // A failure while reading the revenue is only logged; the event is still sent
                // without a price.
                MediationUtils.logError(th, "Analytics cpm failed" + ": ", th);
            }
        }
        // The waterfall field is added only when the remote config gives a non-empty value.
        if (waterfallMarker == null || waterfallMarker.length() == 0) {
        } else {
            params.putString("waterfall", waterfallMarker);
        }
        analyticsHandler.logEvent(params, "PSV_AdEvent");
    }

    public void onFinish(MediationAgent agent) {
        Intrinsics.checkNotNullParameter(agent, "agent");
        state = 7;
    }

    public final void reportImpressionOnce(MediationAgent agent) {
        Intrinsics.checkNotNullParameter(agent, "agent");

        // Passes revenue divided by 1000 as the CPM and retryCount as the impression type, the
        // same values onShown uses.
        if ((state & 2) != 2) {
            onImpression(
                    agent,
                    agent.getRevenue() / 1000.0,
                    agent.retryCount
            );
        }
    }

    public final void onShown(MediationAgent agent) {
        Intrinsics.checkNotNullParameter(agent, "agent");
        // Each content is shown at most once; later show events do nothing.
        if ((state & 1) == 1) return;

        state |= 1;
        ImpressionData impressionData = new ImpressionData(
                agent,
                agent.getRevenue() / 1000.0,
                agent.retryCount
        );

        String creativeId = impressionData.creativeId;
        if (creativeId != null) {
            agent.log("Shown creative: ".concat(creativeId));
        } else {
            agent.log("Shown");
        }

        AdCallbackEvents callbackWrapper = new AdCallbackEvents(callback);
        // If the agent already reported, or an impression was counted earlier, only code 5 is
        // posted. Otherwise the impression is counted here and code 7 is posted, so each show
        // posts one of the two.
        if (agent.reported || (state & 2) == 2) {
            callbackWrapper.post(5, impressionData);
            return;
        }

        state |= 2;
        StringBuilder impressionLogBuilder = new StringBuilder("Impression: ");

        String formattedPrice = AdsRegistry.formatForPrice.format(impressionData.price);
        Intrinsics.checkNotNullExpressionValue(formattedPrice, "Session.formatForPrice.format(this)");
        impressionLogBuilder.append(formattedPrice);

        agent.log(impressionLogBuilder.toString());
        impressionData.trackImpression(agent.getContext());

        callbackWrapper.post(7, impressionData);
    }
}
