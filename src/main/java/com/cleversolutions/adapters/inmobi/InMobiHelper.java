/*
 * Static helpers for the InMobi agents; the class has a private constructor and is not
 * instantiated. toBidResult turns an InMobi request status into a BidResult code and message,
 * always with null data.
 */
package com.cleversolutions.adapters.inmobi;

import com.cleversolutions.ads.bidding.BidResult;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the InMobi agents: request extras and the translation of an InMobi status into a
 * result code and message.
 */
public final class InMobiHelper {

    private InMobiHelper() {
    }

    /** Extras sent with each request; the agents send none of their own. */
    public static Map<String, String> createExtras(MediationAgent agent) {
        // Each call returns a new empty mutable map, so a caller may add to it without affecting
        // any other request.
        return new HashMap<>();
    }

    /**
     * No fill gives code 3; an unreachable network or a timeout 2; an invalid request, a missing
     * dependency, disabled monetization or a configuration error 6; anything else 0 with the
     * status message.
     */
    public static BidResult toBidResult(InMobiAdRequestStatus status) {
        // The status code's ordinal indexes a case table, so the case labels below are table
        // positions, not InMobi codes.
        switch (InMobiStatusCodeMap.CASE_BY_STATUS[status.getStatusCode().ordinal()]) {
            case 1:
                return new BidResult(3, "No Fill", null);
            case 2:
                return new BidResult(2, "No connection", null);
            case 3:
                return new BidResult(2, "Request timed out", null);
            case 8:
            case 9:
            case 10:
            case 11:
                // The SDK's message follows the prefix, so the text reads "Invalid configuration:
                // " and then the status text.
                return new BidResult(6, "Invalid configuration: " + status.getMessage(), null);
            default:
                return new BidResult(0, status.getMessage(), null);
        }
    }
}
