/*
 * Runs Tapjoy through a one-network manager built on an activity, showing a rewarded ad until it
 * completes and closes. It also checks how a failed placement request is reported: 204 as no fill
 * with code 3, and any other code as 0 with the error's own message.
 */
package com.cleversolutions.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.cleversolutions.adapters.tapjoy.TapjoyPlacementAd;
import com.cleversolutions.ads.AdsManager;
import com.tapjoy.TJError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TapjoyAdapterTest {

    @Test
    public void rewardedLoadsShowsAndCompletes() throws Exception {
        // Tapjoy loads on the current activity.
        Activity activity = OneNetwork.activity();
        AdsManager manager = OneNetwork.start("Tapjoy", "{\"AppID\":\"sdk-key\",\"reward\":\"video\"}", activity);
        assertTrue(OneNetwork.waitFor(() -> OneNetwork.networkReady(manager, true)));

        OneNetwork.Events events = new OneNetwork.Events();
        manager.showRewarded(activity, events);
        assertTrue(OneNetwork.waitFor(() -> events.has("closed")));
        assertEquals("shown Tapjoy", events.events.get(0));
        // Only the presence of complete is checked, not its place in the list.
        assertTrue(events.has("complete"));
    }

    @Test
    public void requestFailure204IsNoFill() {
        assertEquals("3 No fill", failure(new TJError(204, "Empty")));
        assertEquals("0 Server down", failure(new TJError(500, "Server down")));
    }

    private static String failure(TJError error) {
        TapjoyPlacementAd agent = new TapjoyPlacementAd("video");
        // The placement argument is null; only the error reaches the agent.
        agent.onRequestFailure(null, error);
        // The report lands after the call, so the test waits for a message; this depends on every
        // failure setting a non-empty one.
        assertTrue(OneNetwork.waitFor(() -> !agent.errorMessage.isEmpty()));
        return agent.getLastErrorCode() + " " + agent.errorMessage;
    }
}
