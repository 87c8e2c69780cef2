/*
 * Mediation agent that serves a house ad from ready-made LastPageAdContent, so no network request
 * is needed. It reports loaded and ready at once. To show, it places itself in
 * MediationUtils.lastPageAd and starts LastPageActivity, which reports the show, click, reward and
 * close back to it.
 */
package com.cleversolutions.internal.lastpagead;

import android.app.Activity;
import android.content.Intent;

import com.cleversolutions.ads.LastPageAdContent;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.internal.mediation.NetworkConfig;
import com.cleversolutions.internal.mediation.Waterfall;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.play.core.assetpacks.MediationUtils;

public final class LastPageAd extends MediationAgent {
    public final LastPageAdContent content;

    public LastPageAd(LastPageAdContent content, Waterfall manager) {
        super();
        this.content = content;
        // Connectivity is sampled once here, and the label does not follow later network changes.
        String label = AdsRegistry.connectivityProvider.isConnected() ? "WithNet" : "NoNet";
        initialize(manager, 0.0, new NetworkConfig("LastPage", label, 12));
        this.state = 2;
    }

    @Override
    public final void startLoad() {
        // The content comes from the constructor, so loading completes immediately.
        onAdLoaded();
    }

    @Override
    public final String getVersionName() {
        return "";
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void performShow() {
        try {
            Activity activity = getActivity();
            // LastPageActivity picks this ad up from the shared slot when it is created
            MediationUtils.lastPageAd = this;
            activity.startActivity(new Intent(activity, LastPageActivity.class));
        } catch (Throwable th) {
            // Clearing the slot on failure stops a later LastPageActivity from picking up an ad
            // that never showed; the error text goes to the mediation layer.
            MediationUtils.lastPageAd = null;
            reportError(th.toString());
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        MediationUtils.lastPageAd = null;
    }
}
