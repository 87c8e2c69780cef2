package com.cleversolutions.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.cleversolutions.adapters.mytarget.MyTargetBidder;
import com.cleversolutions.ads.AdsManager;
import com.cleversolutions.internal.mediation.NetworkConfig;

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
        assertTrue(OneNetwork.waitFor(() -> OneNetwork.networkReady(manager, false)));

        OneNetwork.Events events = new OneNetwork.Events();
        manager.showInterstitial(activity, events);
        assertTrue(OneNetwork.waitFor(() -> events.has("closed")));
        assertEquals("shown myTarget", events.events.get(0));
    }

    @Test
    public void bidWithoutAnIpAddressFails() throws Exception {
        MyTargetBidder bidder = new MyTargetBidder(2, new NetworkConfig("myTarget", "", 4), 6896, null, new MyTargetAdapter());
        bidder.parseResponse(null);
        assertEquals(3, bidder.state);
        assertTrue(bidder.errorMessage, bidder.errorMessage.endsWith("Error: Ip Address can not be null"));
    }
}
