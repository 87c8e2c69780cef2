/*
 * Gathers stateless static helpers for the mediation code. They give text for error codes and
 * adapter states and fixed retry delays. They also drain a linked list of queued actions, build a
 * settings-name suffix and map a load error onto an agent event.
 */
package util;

import com.adcolony.sdk.HolderGroup;
import com.android.billingclient.api.ValuePair;
import com.cleversolutions.ads.AdError;
import com.cleversolutions.ads.AdsManager;
import com.cleversolutions.internal.impl.AdsSettingsImpl;

/**
 * Small helpers of the mediation core.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static String describeError(int code) {
        return new AdError(code).getMessage();
    }

    /** Name of an adapter's initialization state. */
    public static String stateName(int state) {
        switch (state) {
            case 0:
                return "Initialized";
            case 1:
                return "Not initialized";
            case 2:
                return "Initializing";
            case 4:
                return "Initialization timeout";
            case 5:
                return "Initialization failed";
            default:
                return "Unknown state " + state;
        }
    }

    /** First delay before an agent that failed to load is tried again, in milliseconds. */
    public static long defaultRetryDelay(AdsSettingsImpl settings) {
        // A constant 10000 ms, the same for every settings object.
        return 10000L;
    }

    /** Ten times the step of a placement's automatic retry, in milliseconds. */
    public static long retryBaseDelay(AdsSettingsImpl settings) {
        // Works out to 10 × 10000 = 100000 ms.
        return 10 * defaultRetryDelay(settings);
    }

    /** Takes the actions out of the list and runs them in order. */
    public static void runAll(HolderGroup actions) {
        ValuePair node;
        // The chain is detached under the object's monitor and then run without holding it, so no
        // monitor is held while the actions execute.
        synchronized (actions) {
            node = actions.head;
            actions.head = null;
        }
        // Nodes form a singly linked chain: first holds the Runnable and second holds the next
        // node, which is null at the end.
        for (; node != null; node = (ValuePair) node.second) {
            ((Runnable) node.first).run();
        }
    }

    /**
     * The suffix of a manager's settings names: the manager id in lower case with every character
     * other than a letter or digit as '_', after a leading '_'.
     */
    public static String getPrefSuffix(AdsManager manager) {
        // Locale.ROOT keeps lower-casing independent of the device language. For example, the id
        // "Demo-App 1" becomes "_demo_app_1", and non-ASCII letters also become '_'.
        return "_" + manager.getManagerID().toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]", "_");
    }

    /** A Pangle load error: 20001 is no fill; any other code passes the SDK's message on. */
    public static void handleLoadError(com.cleversolutions.ads.mediation.MediationAgent agent, int code, String message) {
        if (code == 20001) agent.dispatchEvent("No Fill", 3, -1f);
        else agent.dispatchEvent(message, 0, -1f);
    }
}
