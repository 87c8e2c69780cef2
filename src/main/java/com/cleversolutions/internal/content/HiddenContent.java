/*
 * Hosts a view agent's events with no callback, registering itself as the agent's listener when
 * built. A click first counts the impression through the stored agent, so a click never precedes
 * its impression. hideAgent pauses the agent, hides its view and empties the container, and does
 * nothing when the view is already hidden.
 */
package com.cleversolutions.internal.content;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.cleversolutions.internal.impl.BannerViewImpl;
import com.cleversolutions.internal.mediation.HandlerTask;
import com.cleversolutions.internal.mediation.MediationRequest;

public final class HiddenContent extends BaseAdContent {
    public final ViewAgent agent;

    public HiddenContent(ViewAgent agent, MediationRequest controller) {
        super(controller, null);
        Intrinsics.checkNotNullParameter(controller, "controller");
        this.agent = agent;
        agent.setContentListener(this);
    }

    @Override
    public final void onClick(MediationAgent agent) {
        Intrinsics.checkNotNullParameter(agent, "agent");
        // Uses the stored agent rather than the argument, so the impression is tied to this
        // content's agent.
        reportImpressionOnce(this.agent);
        super.onClick(agent);
    }

    /** Loads a new ad into the agent, in place of the one shown. */
    public final void loadAgent(ViewAgent agent) {
        new HandlerTask().schedule(agent);
    }

    public final void hideAgent(BannerViewImpl container) {
        Intrinsics.checkNotNullParameter(container, "container");
        ViewAgent viewAgent = this.agent;
        View view = viewAgent.getView();
        // Already hidden
        if (view != null && view.getVisibility() == 8) {
            return;
        }
        try {
            viewAgent.logMessage("Hidden agent", true);
            // A pause failure is only logged; the view is still hidden and removed.
            viewAgent.onPause();
        } catch (Throwable error) {
            viewAgent.logError("Exception on pause: " + error);
        }
        View hiddenView = viewAgent.getView();
        if (hiddenView != null) {
            hiddenView.setVisibility(8);
        }
        try {
            // Children are removed without a layout request; failures are logged and ignored.
            container.removeAllViewsInLayout();
        } catch (Throwable error) {
            viewAgent.logError("Remove all child: " + error);
        }
    }
}
