/*
 * Static state and reporting shared by the ironSource agents. reportLoadFailed turns an ironSource
 * error into a dispatched load event with a code and message. reportImpression forwards an
 * impression's revenue and its precision to the agent.
 */
package com.cleversolutions.adapters.ironsource;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.lang.ref.WeakReference;

/**
 * Shared ironSource agent state and reports: the one banner layout the SDK allows at a time, load
 * errors and impression revenue.
 */
public final class AgentReporter {

    /** The live LevelPlay banner layout; a collected layout frees the slot. */
    public static WeakReference<IronSourceBannerLayout> bannerRef;

    /**
     * No fill (509, and 606, 1058, 1158 for banner, rewarded and interstitial) gives code 3, no
     * internet (520) gives 2, and any other error 0 with its message.
     */
    public static void reportLoadFailed(MediationAgent agent, IronSourceError error) {
        // A null error is treated as code 0 and is reported with a null message.
        int code = error == null ? 0 : error.getErrorCode();
        switch (code) {
            case 509:
            case 606:
            case 1058:
            case 1158:
                agent.dispatchEvent("No Fill", 3, -1f);
                return;
            case 520:
                agent.dispatchEvent("No connection", 2, -1f);
                return;
            default:
                agent.dispatchEvent(error == null ? null : error.getErrorMessage(), 0, -1f);
        }
    }

    /**
     * The impression's revenue is per single impression; "BID" precision counts as exact (1).
     * The ad info is not needed for the amount.
     */
    public static void reportImpression(MediationAgent agent, ImpressionData data, AdInfo adInfo) {
        Double revenue = data.getRevenue();
        // Example: revenue 0.004 with precision "BID" reports (0.004, 1). A null revenue reports
        // 0.0, and any other precision, or a null one, gives 0.
        agent.onRevenuePaid(revenue == null ? 0.0 : revenue, "BID".equals(data.getPrecision()) ? 1 : 0);
    }
}
