/*
 * Runs Pangle through a one-network manager, starting with a bid-won interstitial that is shown.
 * The banner agent's three size types are then loaded, and their view heights are compared with dp
 * sizes scaled by density. Last, checkExpiration with a BidInfo from another source must drop the
 * interstitial the bidder holds. The banner and bid tests build their agents by hand once PAGSdk
 * reports a successful init.
 */
package com.cleversolutions.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.cleversolutions.adapters.pangle.PangleBannerAdapter;
import com.cleversolutions.adapters.pangle.PangleBiddingAdapter;
import com.cleversolutions.adapters.pangle.PangleInterstitialAdapter;
import com.cleversolutions.ads.AdsManager;
import com.cleversolutions.ads.bidding.BidInfo;
import com.cleversolutions.internal.mediation.NetworkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PangleAdapterTest {

    @Test
    public void interstitialBidsWinsAndShows() throws Exception {
        AdsManager manager = OneNetwork.start("Pangle", "{\"AppID\":\"app\",\"inter_rtb\":\"SLOT-1\"}");
        Activity activity = OneNetwork.activity();
        assertTrue(OneNetwork.waitFor(() -> OneNetwork.networkReady(manager, false)));

        OneNetwork.Events events = new OneNetwork.Events();
        manager.showInterstitial(activity, events);
        assertTrue(OneNetwork.waitFor(() -> events.has("closed")));
        assertEquals("shown Pangle", events.events.get(0));
    }

    @Test
    public void bannerSizeTypesLoadRectangleAndLeaderboard() throws Exception {
        // Only the AppID is given: the manager is started just to initialize Pangle, and the
        // agents below are built directly.
        OneNetwork.start("Pangle", "{\"AppID\":\"app\"}");
        assertTrue(OneNetwork.waitFor(PAGSdk::isInitSuccess));
        // Heights are compared in pixels, so the dp values are scaled by density and truncated by
        // the cast; at density 1.5, size type 1 expects 375.
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // Size type 1 must load a 250 dp rectangle, 2 a 90 dp leaderboard and 0 a 50 dp banner.
        assertEquals((int) (250 * density), bannerHeight(1));
        assertEquals((int) (90 * density), bannerHeight(2));
        assertEquals((int) (50 * density), bannerHeight(0));
    }

    @Test
    public void lossNoticeDropsTheLoadedAd() throws Exception {
        OneNetwork.start("Pangle", "{\"AppID\":\"app\"}");
        assertTrue(OneNetwork.waitFor(PAGSdk::isInitSuccess));
        PangleInterstitialAdapter loaded = new PangleInterstitialAdapter("SLOT-1");
        loaded.startLoad();
        // The bidder needs a loaded ad to drop, so the interstitial must finish loading first.
        assertTrue(OneNetwork.waitFor(() -> loaded.interstitialAd != null));
        PangleBiddingAdapter bidder = new PangleBiddingAdapter(2, new NetworkConfig("Pangle", "", 4), "SLOT-1");
        // Attaches the loaded agent by hand, so the check has an ad to act on.
        bidder.agent = loaded;

        bidder.checkExpiration(new BidInfo(103, 1.5, "MAX"));
        // Both must end null: the check clears the bidder's reference and also the agent's loaded
        // ad.
        assertNull(bidder.agent);
        assertNull(loaded.interstitialAd);
    }

    private static int bannerHeight(int sizeType) {
        PangleBannerAdapter agent = new PangleBannerAdapter("BANNER-" + sizeType);
        // The size type is set before onPrepare, whose load the test then waits on.
        agent.sizeType = sizeType;
        agent.onPrepare();
        assertTrue(OneNetwork.waitFor(() -> agent.bannerAd != null));
        // The height comes from the view's layout params, in pixels.
        return agent.getView().getLayoutParams().height;
    }
}
