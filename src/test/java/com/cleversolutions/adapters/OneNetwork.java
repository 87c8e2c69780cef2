/*
 * Helpers shared by the single-network adapter tests. start puts a one-network mediation list into
 * the registry metadata under testMediationData. It then builds a test-mode manager with banner,
 * interstitial and rewarded. networkReady looks inside a placement for the network's own ad, and
 * waitFor alternates virtual main-looper time with short real sleeps until a condition holds.
 * Events collects a shown ad's callbacks as strings. Tests call start, then waitFor(networkReady),
 * then show with an Events and waitFor its "closed".
 */
package com.cleversolutions.adapters;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdData;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.AdsManager;
import com.cleversolutions.internal.impl.ManagerBuilderImpl;
import com.cleversolutions.internal.impl.ManagerImpl;
import com.cleversolutions.internal.mediation.MediationRequest;
import com.cleversolutions.internal.services.AdsRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts a manager the way the app does (its builder, with all three ad types), in test ad mode
 * with one network, and drives the main looper while the mediation's worker threads run.
 */
final class OneNetwork {

    /**
     * Counts the managers started in this process, so each start gets a fresh id, for example
     * demo1 and then demo2.
     */
    private static int managers;

    private OneNetwork() {
    }

    static AdsManager start(String net, String settings) throws JSONException {
        return start(net, settings, null);
    }

    /** With an activity the manager starts on it, as it does when built from an activity. */
    static AdsManager start(String net, String settings, Activity activity) throws JSONException {
        // The settings stay a JSON string inside the network entry, the same form AdaptersTest
        // sends.
        JSONObject network = new JSONObject().put("net", net).put("label", "").put("settings", settings);
        // Written before the manager is built; each start overwrites the previous network list in
        // the shared metadata.
        AdsRegistry.metadata.put("testMediationData",
                new JSONObject().put("networks", new JSONArray().put(network)).toString());
        ManagerBuilderImpl builder = new ManagerBuilderImpl();
        // Each start gets its own id: the builder hands back the manager already built for an id.
        builder.withManagerId("demo" + ++managers);
        builder.withTestAdMode(true);
        builder.withAdTypes(AdType.Banner, AdType.Interstitial, AdType.Rewarded);
        // Without an activity the manager starts on the Robolectric application.
        return activity != null ? builder.initialize(activity)
                : builder.initialize(RuntimeEnvironment.getApplication());
    }

    static Activity activity() {
        // A plain Activity taken through setup(), so it is resumed when an ad is shown on it.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * True once the network itself holds the placement's ad: in test ad mode the manager is ready
     * at once with its demo house ad.
     */
    static boolean networkReady(AdsManager manager, boolean rewarded) {
        MediationRequest placement = rewarded ? ((ManagerImpl) manager).rewardedPlacement
                : ((ManagerImpl) manager).interstitialPlacement;
        // A ready agent in the waterfall or a ready bidding unit counts, so the check covers
        // networks loaded either way.
        return placement.waterfallRequest.findReadyAgent() != null
                || placement.biddingRequest.getReadyUnit() != null;
    }

    /** Runs the loopers until the condition holds, for at most 20 seconds of mediation time. */
    static boolean waitFor(BooleanSupplier condition) {
        // 400 rounds of 50 ms of virtual time make the 20 seconds; real time is about 400 × 15 ms,
        // six seconds, plus the work done.
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The workers, and the bid servers they post to, run in real time.
                Thread.sleep(15);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed, so a wait is never cut
                // short silently.
                throw new AssertionError(e);
            }
        }
        // One last check after the final round, so a condition met during the 400th step still
        // counts.
        return condition.getAsBoolean();
    }

    /** Records what a shown ad reports. */
    static class Events implements AdCallback {
        /**
         * Every callback and has() lock this object while using the list, because SDK callbacks
         * can arrive on other threads.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public synchronized void onShown(AdData ad) {
            // Records getSource; the tests expect it to be the network's name, as in "shown
            // Vungle".
            events.add("shown " + ad.getSource());
        }

        @Override
        public synchronized void onShowFailed(String message) {
            events.add("failed " + message);
        }

        @Override
        public synchronized void onClicked() {
            events.add("clicked");
        }

        @Override
        public synchronized void onComplete() {
            events.add("complete");
        }

        @Override
        public synchronized void onClosed() {
            events.add("closed");
        }

        synchronized boolean has(String event) {
            return events.contains(event);
        }
    }
}
