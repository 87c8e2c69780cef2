/*
 * Runs Vungle through a one-network manager, showing an interstitial from the waterfall and a
 * bid-won rewarded ad. VungleErrorMapper's codes are checked on an interstitial agent. Once Vungle
 * is initialized, the banner agent's three size types are loaded and their heights compared with
 * dp sizes scaled by density. Error checks wait until either a code or a message is set, because
 * one mapped case leaves the message empty.
 */
package com.cleversolutions.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.cleversolutions.adapters.vungle.VungleBannerAd;
import com.cleversolutions.adapters.vungle.VungleErrorMapper;
import com.cleversolutions.adapters.vungle.VungleInterstitialAd;
import com.cleversolutions.ads.AdsManager;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VungleAdapterTest {

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        AdsManager manager = OneNetwork.start("Vungle", "{\"AppID\":\"app\",\"inter\":\"INTER-1\"}");
        Activity activity = OneNetwork.activity();
        assertTrue(OneNetwork.waitFor(() -> OneNetwork.networkReady(manager, false)));

        OneNetwork.Events events = new OneNetwork.Events();
        manager.showInterstitial(activity, events);
        assertTrue(OneNetwork.waitFor(() -> events.has("closed")));
        assertEquals("shown Vungle", events.events.get(0));
    }

    @Test
    public void rewardedBidWinsAndShows() throws Exception {
        AdsManager manager = OneNetwork.start("Vungle", "{\"AppID\":\"app\",\"reward_rtb\":\"REWARD-1\"}");
        Activity activity = OneNetwork.activity();
        assertTrue(OneNetwork.waitFor(() -> OneNetwork.networkReady(manager, true)));

        OneNetwork.Events events = new OneNetwork.Events();
        manager.showRewarded(activity, events);
        assertTrue(OneNetwork.waitFor(() -> events.has("closed")));
        // Comparing the whole list checks the order shown, complete, closed, and that nothing else
        // was reported.
        assertEquals("[shown Vungle, complete, closed]", events.events.toString());
    }

    @Test
    public void errorCodesMapToMediationCodes() {
        // Vungle code 1 becomes 3 with "No Fill", 20 becomes 2 with "No connection", and an
        // unmapped code such as 99 falls to 0 with "Unknown error".
        assertEquals("3 No Fill", failure(1));
        assertEquals("2 No connection", failure(20));
        assertEquals("0 Unknown error", failure(99));
        // An expired ad is retried at once, so only its code stays.
        assertEquals("1001 ", failure(37));
    }

    @Test
    public void bannerSizeTypesLoadRectangleAndLeaderboard() throws Exception {
        OneNetwork.start("Vungle", "{\"AppID\":\"app\"}");
        // The banner agents are built by hand, so the test waits only for the SDK, not for any
        // placement.
        assertTrue(OneNetwork.waitFor(Vungle::isInitialized));
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        assertEquals((int) (250 * density), bannerHeight(1));
        assertEquals((int) (90 * density), bannerHeight(2));
        assertEquals((int) (50 * density), bannerHeight(0));
    }

    private static String failure(int code) {
        VungleInterstitialAd agent = new VungleInterstitialAd("INTER-1", null);
        VungleErrorMapper.reportError(agent, new VungleException(code));
        // Waits on the code or the message, because for 37 the message stays empty and waiting on
        // it alone would time out.
        assertTrue(OneNetwork.waitFor(() -> agent.getLastErrorCode() != 0 || !agent.errorMessage.isEmpty()));
        // Example: code 37 returns "1001 ", with the trailing space left by the empty message.
        return agent.getLastErrorCode() + " " + agent.errorMessage;
    }

    private static int bannerHeight(int sizeType) {
        VungleBannerAd agent = new VungleBannerAd("BANNER-" + sizeType, null);
        // The size type is set before onPrepare, whose load the test then waits on.
        agent.sizeType = sizeType;
        agent.onPrepare();
        assertTrue(OneNetwork.waitFor(() -> agent.banner != null));
        // Read from the banner field itself, in pixels.
        return agent.banner.getLayoutParams().height;
    }
}
