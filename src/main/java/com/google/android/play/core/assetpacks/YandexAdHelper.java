/*
 * Translates Yandex Mobile Ads outcomes for a MediationAgent. The ad request is a plain default
 * build, and load error codes map onto the agent's codes through dispatchEvent. Impression revenue
 * is read from the raw JSON and reported with onRevenuePaid.
 */
package com.google.android.play.core.assetpacks;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import org.json.JSONObject;

/**
 * Yandex Mobile Ads helpers of the adapters: the ad request, load errors and impression revenue.
 */
public final class YandexAdHelper {

    private YandexAdHelper() {
    }

    public static AdRequest buildAdRequest(MediationAgent agent) {
        return new AdRequest.Builder().build();
    }

    /**
     * Yandex codes: 2 invalid request (config error, retried after 6 minutes), 3 network error,
     * 4 no fill; any other code is an internal error.
     */
    public static void reportLoadError(MediationAgent agent, AdRequestError error) {
        switch (error.getCode()) {
            case 2:
                agent.dispatchEvent(error.getDescription(), 6, 360f);
                return;
            case 3:
                agent.dispatchEvent("No connection", 2, -1f);
                return;
            case 4:
                agent.dispatchEvent("No Fill", 3, -1f);
                return;
            default:
                agent.dispatchEvent(error.getDescription(), 0, -1f);
        }
    }

    /**
     * Reads "revenueUSD" and "precision" from the raw data; an unreadable revenue reports 0.
     */
    public static void reportImpression(MediationAgent agent, ImpressionData data) {
        double revenue = 0.0;
        // Precision starts at 2, which is what gets reported when the raw data cannot be parsed.
        int precision = 2;
        try {
            JSONObject json = new JSONObject(data.getRawData());
            revenue = json.optDouble("revenueUSD", 0.0);
            // A missing precision reads as empty text and counts as 1; only "estimated" keeps 2.
            if (!"estimated".equals(json.optString("precision"))) precision = 1;
        } catch (Throwable e) {
            agent.logError("Impression data: " + e);
        }
        // Reported even after a parse error: then with 0.0 and 2, unless revenue was read before
        // the failure.
        agent.onRevenuePaid(revenue, precision);
    }
}
