/*
 * Runs myTarget through a one-network manager. An interstitial from the waterfall and a rewarded
 * ad won by bidding are each shown and their events recorded. A bidder built after both IP
 * addresses are cleared must fail while parsing its response. The bidding test first runs a
 * RunnableGroup over the registry's app info, so an address is in place before the manager starts.
 */
package com.cleversolutions.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.constraintlayout.helper.widget.RunnableGroup;

import com.cleversolutions.adapters.mytarget.MyTargetBidder;
import com.cleversolutions.ads.AdsManager;
import com.cleversolutions.internal.mediation.NetworkConfig;
import com.cleversolutions.internal.services.AdsRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyTargetAdapterTest {

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        AdsManager manager = OneNetwork.start("myTarget", "{\"inter\":6896}");
        Activity activity = OneNetwork.activity();
        // Waits for myTarget's own ad rather than the manager's readiness.
        assertTrue(OneNetwork.waitFor(() -> OneNetwork.networkReady(manager, false)));

        OneNetwork.Events events = new OneNetwork.Events();
        manager.showInterstitial(activity, events);
        assertTrue(OneNetwork.waitFor(() -> events.has("closed")));
        // Only the first event is checked, and it must name myTarget as the source.
        assertEquals("shown myTarget", events.events.get(0));
    }

    @Test
    public void rewardedBidWinsAndShows() throws Exception {
        // The public address is known before the bid, as after an earlier start.
        new RunnableGroup(AdsRegistry.appInfo, 13).run();
        AdsManager manager = OneNetwork.start("myTarget", "{\"SspID\":1,\"reward_rtb\":6896}");
        Activity activity = OneNetwork.activity();
        assertTrue(OneNetwork.waitFor(() -> OneNetwork.networkReady(manager, true)));

        OneNetwork.Events events = new OneNetwork.Events();
        manager.showRewarded(activity, events);
        assertTrue(OneNetwork.waitFor(() -> events.has("closed")));
        // Comparing the whole list checks the order shown, complete, closed, and that nothing
        // else, such as a click or failure, was reported.
        assertEquals("[shown myTarget, complete, closed]", events.events.toString());
    }

    @Test
    public void bidWithoutAnIpAddressFails() throws Exception {
        // Both addresses are cleared on the shared app info, undoing anything an earlier start in
        // the same process set.
        AdsRegistry.appInfo.setIpv4(null);
        AdsRegistry.appInfo.setIpv6(null);
        MyTargetBidder bidder = new MyTargetBidder(2, new NetworkConfig("myTarget", "", 4), 6896, null, new MyTargetAdapter());
        bidder.parseResponse(null);
        assertEquals(3, bidder.state);
        // The error text is the assert's message, so a different failure prints what was reported.
        assertTrue(bidder.errorMessage, bidder.errorMessage.endsWith("Error: Ip Address can not be null"));
    }
}
