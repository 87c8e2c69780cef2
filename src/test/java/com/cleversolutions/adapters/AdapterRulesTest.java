/*
 * Checks the adapters' fixed rules without showing any ad. It covers how AppLovin and MAX error
 * codes become mediation codes and messages, and that a Mintegral bid past its expiry is dropped.
 * It also checks that the AdMob banner agent asks AdMob for the same format it was given. Each
 * error report goes to a fresh AdMob full-screen agent, and the loopers run before its code is
 * read. Banner sizes are read off the agent's AdView after a load started under a stub host.
 */
package com.cleversolutions.adapters;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.cleversolutions.adapters.admob.AdMobBannerAgent;
import com.cleversolutions.adapters.admob.AdMobFullScreenAgent;
import com.cleversolutions.adapters.applovin.AppLovinBid;
import com.cleversolutions.adapters.applovin.AppLovinHelper;
import com.cleversolutions.adapters.mintegral.MintegralBidder;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.bidding.Bid;
import com.cleversolutions.ads.bidding.BidInfo;
import com.cleversolutions.ads.mediation.BaseAgent;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.internal.mediation.MediationHost;
import com.cleversolutions.internal.mediation.NetworkConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.MBridgeIds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the adapters rest on: error codes, bid expiry, banner sizes. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {

    /**
     * Five rounds, each of 300 ms of virtual main-looper time and a 100 ms real sleep, let reports
     * posted to the main thread or to workers land before the asserts.
     */
    private static void run() throws Exception {
        for (int i = 0; i < 5; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(100);
        }
    }

    private static MediationAgent failedWith(java.util.function.Consumer<MediationAgent> report)
            throws Exception {
        // A new agent per report keeps one mapping from leaking into the next; only its error code
        // and message are read.
        MediationAgent agent = new AdMobFullScreenAgent("unit", new AdRequest.Builder(), 0);
        report.accept(agent);
        // The loopers run before returning, so a report delivered through the main thread is in
        // place when the caller reads it.
        run();
        return agent;
    }

    /**
     * A minimal MaxError whose message is "max " plus the code, so an unmapped code's message can
     * be checked exactly.
     */
    private static MaxError maxError(int code) {
        return new MaxError() {
            public int getCode() {
                return code;
            }

            public String getMessage() {
                return "max " + code;
            }

            public MaxAdWaterfallInfo getWaterfall() {
                return null;
            }
        };
    }

    @Test
    public void loadErrorsMapToCodes() throws Exception {
        assertEquals(2, failedWith(a -> AppLovinHelper.reportLoadError(a, -1009)).getLastErrorCode());
        assertEquals(6, failedWith(a -> AppLovinHelper.reportLoadError(a, -7)).getLastErrorCode());
        MediationAgent noFill = failedWith(a -> AppLovinHelper.reportLoadError(a, 204));
        assertEquals(3, noFill.getLastErrorCode());
        // Code 204 becomes 3 with the fixed text "No Fill", not any text from AppLovin.
        assertEquals("No Fill", noFill.errorMessage);
        assertEquals(2, failedWith(a -> AppLovinBid.reportMaxError(a, maxError(-1001))).getLastErrorCode());
        // A null MaxError is reported as code 3, the same as no fill.
        assertEquals(3, failedWith(a -> AppLovinBid.reportMaxError(a, null)).getLastErrorCode());
        MediationAgent other = failedWith(a -> AppLovinBid.reportMaxError(a, maxError(-5001)));
        // An unmapped MAX code falls back to 0 and keeps the error's own message, here "max
        // -5001".
        assertEquals(0, other.getLastErrorCode());
        assertEquals("max -5001", other.errorMessage);
    }

    @Test
    public void expiredBidIsDropped() {
        // The test sets the bid, response and expiry fields directly, so checkExpiration is driven
        // by the clock alone.
        MintegralBidder bidder = new MintegralBidder(4, new NetworkConfig("Mintegral", "", 0),
                new MBridgeIds("placement", "unit"), null);
        bidder.bidResponse = new Bid(1.5);
        bidder.bidResponsed = new BidResponsed("1.5", "token", "id");
        bidder.expiresAt = System.currentTimeMillis() + 60000L;
        // With the expiry a minute ahead, the check leaves the bid ready.
        bidder.checkExpiration(new BidInfo(1, 2.0, "AdMob"));
        assertTrue(bidder.isReady());

        // Moving the expiry 1 ms into the past makes the next check drop the bid: the bidder stops
        // being ready and its stored response is cleared.
        bidder.expiresAt = System.currentTimeMillis() - 1L;
        bidder.checkExpiration(new BidInfo(2, 2.0, "AdMob"));
        assertFalse(bidder.isReady());
        assertNull(bidder.bidResponsed);
    }

    /** A host that requests the given banner size. */
    private static MediationHost host(com.cleversolutions.ads.AdSize size) {
        // The state, error and log callbacks do nothing, so only the view's size is checked, not
        // the load's outcome.
        return new MediationHost() {
            public Context getContext() {
                return ApplicationProvider.getApplicationContext();
            }

            public AdType getAdType() {
                return AdType.Banner;
            }

            public com.cleversolutions.ads.AdSize getAdSize() {
                return size;
            }

            public void onUnitStateChanged(BaseAgent unit) {
            }

            public void onUnitError(String message, BaseAgent unit) {
            }

            public void onUnitLog(String message, BaseAgent unit, boolean verbose) {
            }
        };
    }

    private static AdSize adMobSizeFor(com.cleversolutions.ads.AdSize size) throws Exception {
        // Starts the app's ads first, as AdaptersTest does, so the banner loads with AdMob in the
        // app's own state.
        AdaptersTest.startAds();
        AdMobBannerAgent agent = new AdMobBannerAgent("banner", new AdRequest.Builder());
        // Initialize must come before startLoad, because the host passed here is the only source
        // of the requested size.
        agent.initialize(host(size), 0.0, new NetworkConfig("AdMob", "", 0));
        agent.startLoad();
        run();
        return ((AdView) agent.getView()).getAdSize();
    }

    @Test
    public void bannerSizesKeepTheirFormat() throws Exception {
        // assertSame requires each format to map to AdMob's own constant, not to a new AdSize of
        // equal dimensions.
        assertSame(AdSize.BANNER, adMobSizeFor(com.cleversolutions.ads.AdSize.BANNER));
        assertSame(AdSize.MEDIUM_RECTANGLE, adMobSizeFor(com.cleversolutions.ads.AdSize.MEDIUM_RECTANGLE));
        assertSame(AdSize.LEADERBOARD, adMobSizeFor(com.cleversolutions.ads.AdSize.LEADERBOARD));
    }
}
