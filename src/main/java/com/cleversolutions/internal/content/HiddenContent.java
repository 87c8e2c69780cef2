package com.cleversolutions.internal.content;

import ad.a0_2;

import android.view.View;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.cleversolutions.internal.impl.BannerView2;
import com.cleversolutions.internal.mediation.MediationRequest;

import pd.l_2;

public final class HiddenContent extends BaseAdContent {
    public final ViewAgent agent;

    public HiddenContent(ViewAgent agent, MediationRequest controller) {
        super(controller, null);
        a0_2.n(controller, "controller");
        this.agent = agent;
        l_2 property = MediationAgent.properties[0];
        // Registers this content as the agent's current content.
        agent.contentRef.setValue(this, property);
    }

    @Override
    public final void onClick(MediationAgent agent) {
        a0_2.n(agent, "agent");
        // Reports the impression before the click, so a click is never tracked without an
        // impression.
        reportImpressionOnce(this.agent);
        super.onClick(agent);
    }

    public final void hideAgent(BannerView2 container) {
        a0_2.n(container, "container");
        ViewAgent viewAgent = this.agent;
        View view = viewAgent.getView();
        // Already hidden
        if (view != null && view.getVisibility() == 8) {
            return;
        }
        try {
            viewAgent.logMessage("Hidden agent", true);
            viewAgent.onPause();
        } catch (Throwable th) {
            viewAgent.logError("Exception on pause: " + th);
        }
        View hiddenView = viewAgent.getView();
        if (hiddenView != null) {
            hiddenView.setVisibility(8);
        }
        try {
            // Removes the children without requesting a new layout pass.
            container.removeAllViewsInLayout();
        } catch (Throwable th2) {
            viewAgent.logError("Remove all child: " + th2);
        }
    }
}
