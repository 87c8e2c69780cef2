/*
 * Holds the shared bannerCache that the Vungle banner agent uses to track which instance owns each
 * placement. It also turns a VungleException into a dispatchEvent call on the given agent.
 * reportError switches on the exception's c field to pick a message, an integer code and a float,
 * with several values sharing one message. Both Vungle agents report their errors through it.
 */
package com.cleversolutions.adapters.vungle;

import kotlin.jvm.internal.Intrinsics;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.vungle.warren.error.VungleException;

import java.util.HashMap;

public abstract class VungleErrorMapper {

    /**
     * Keys are placement strings and values are weak references to the holding agent, or null. A
     * collected agent therefore reads the same as no holder.
     */
    public final static HashMap bannerCache = new HashMap();

    public final static void reportError(MediationAgent agent, VungleException error) {
        Intrinsics.checkNotNullParameter(agent, "<this>");
        // A null exception is reported as "Unknown error" with code 0.
        if (error == null) {
            agent.dispatchEvent("Unknown error", 0, -1f);
            return;
        }

        switch (error.c) {
            // Values not listed fall to default and are reported as "Unknown error" with code 0.
            // The position of default among the labels does not change which case matches.
            default:
                agent.dispatchEvent("Unknown error", 0, -1f);
                return;
            case 1:
                agent.dispatchEvent("No Fill", 3, -1f);
                return;
            case 4:
            case 37:
                agent.dispatchEvent("Ad Expired", 1001, 0f);
                return;
            case 6:
            case 7:
            case 9:
            case 16:
                agent.dispatchEvent("Not initialized", 0, -1f);
                return;
            case 10:
            case 25:
                agent.dispatchEvent("Operation canceled", 0, -1f);
                return;
            case 14:
            case 21:
            case 22:
            case 26:
                agent.dispatchEvent("Server error", 2, -1f);
                return;
            case 15:
                agent.dispatchEvent("Already playing", 0, -1f);
                return;
            case 8:
                agent.dispatchEvent("Instance already presenting or loading", 0, 5f);
                return;
            case 11:
            case 20:
            case 23:
            case 24:
            case 33:
            case 38:
                agent.dispatchEvent("No connection", 2, 10f);
                return;
            case 27:
            case 31:
            case 32:
                agent.dispatchEvent("WebView Error", 0, -1f);
                return;
            case 3:
            case 5:
            case 12:
            case 13:
            case 17:
            case 18:
            case 19:
            case 28:
            case 29:
            case 30:
            case 34:
            case 35:
            case 36:
                // This group passes the exception's own localized message with code 6 and 360 as
                // the float argument, instead of a fixed message.
                agent.dispatchEvent(error.getLocalizedMessage(), 6, 360f);
                return;
        }
    }
}
