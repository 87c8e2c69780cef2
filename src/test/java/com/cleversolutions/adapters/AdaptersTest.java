/*
 * Runs each network end to end through the app's own ad manager. The app is started and its main
 * activity built. Then either the bundled settings are used, or settings naming a single network
 * are applied on an ad worker. The rewarded bid or waterfall must be ready, and a shown rewarded
 * ad must report shown, complete and closed in that order. After each test the app's settings are
 * loaded and applied again, so the shared manager starts later tests from the bundled state.
 */
package com.cleversolutions.adapters;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alrenor.finder.cameradetector.App;
import alrenor.finder.cameradetector.activityes.MainActivity;
import app.billing2.BillingManager;
import app.heartbeat.MultiTypeFactory;

import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdData;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.RemoteData;
import com.cleversolutions.internal.impl.ManagerImpl;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each network through the manager the app builds at its start: with the bundled settings, or
 * with settings that name only that network, as the settings server would send them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private MainActivity activity;
    private ManagerImpl manager;

    @Before
    public void startApp() throws Exception {
        // Uses the manager App.adManager holds, the same instance the main activity works with.
        manager = startAds();
        // setup() takes the activity through create, start and resume; ten steps then let the
        // loads it triggers run.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(10);
    }

    /** The manager goes back to the app's own settings, for the tests that follow. */
    @After
    public void restoreSettings() throws Exception {
        RemoteData data = MultiTypeFactory.loadSettings(App.instance, manager);
        // Applied on an ad worker, the same thread useOnly applies its settings on.
        TaskDispatcher.postWorker(() -> manager.applyRemoteSettings(data));
        run(10);
    }

    /**
     * The app's start, with its ad manager. Billing and the ad services' activity tracking start
     * once a process, as on a device; each test has a fresh application, so both start again on
     * it.
     */
    static ManagerImpl startAds() throws Exception {
        BillingManager.instance = null;
        App.instance.onCreate();
        run(10);
        // Unregistering first keeps the tracker registered once on this application, even if
        // onCreate already registered it.
        App.instance.unregisterActivityLifecycleCallbacks(AdsRegistry.lifecycleTracker);
        App.instance.registerActivityLifecycleCallbacks(AdsRegistry.lifecycleTracker);
        // Cast to ManagerImpl, which the tests need for its placements and applyRemoteSettings.
        return (ManagerImpl) App.adManager;
    }

    /** Lets the main thread and the ad workers run for n steps of 100 ms. */
    static void run(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Each step advances the main looper by 300 ms of virtual time and then sleeps 100 ms
            // of real time for the workers, so run(10) is about one second of wall time and three
            // seconds of looper time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(100);
        }
    }

    /** Applies settings naming only this network, with its settings JSON. */
    private void useOnly(String net, String settings) throws Exception {
        // Example: useOnly("InMobi", s) yields one network entry with an empty label and level 0,
        // with s embedded as a JSON string that Gson quotes and escapes. Banner, interstitial and
        // rewarded each get a one-element eCPM list of 1.0.
        String json = "{\"networks\":[{\"net\":\"" + net + "\",\"label\":\"\",\"lvl\":0,\"settings\":"
                + new Gson().toJson(settings) + "}],\"bannerEcpm\":[1.0],\"interstitialEcpm\":[1.0],"
                + "\"rewardedEcpm\":[1.0]}";
        // Parsed into RemoteData, so the manager receives the same type the app's own settings
        // produce.
        RemoteData data = new Gson().fromJson(json, RemoteData.class);
        TaskDispatcher.postWorker(() -> manager.applyRemoteSettings(data));
        // Twenty-five steps give the network time to start and its bid or load to finish before
        // readiness is checked.
        run(25);
    }

    /** Shows the rewarded ad and returns the events the app's callback heard. */
    private String showRewarded() throws Exception {
        StringBuilder events = new StringBuilder();
        // Each event appends its word and a space, except closed, so a normal show reads exactly
        // "shown <network> complete closed".
        manager.showRewarded(activity, new AdCallback() {
            public void onShown(AdData ad) {
                events.append("shown ").append(ad.getNetworkName()).append(' ');
            }

            public void onShowFailed(String message) {
                events.append("failed ").append(message).append(' ');
            }

            public void onClicked() {
                events.append("clicked ");
            }

            public void onComplete() {
                events.append("complete ");
            }

            public void onClosed() {
                events.append("closed");
            }
        });
        // Twelve steps let the ad show, complete and close before the events are read.
        run(12);
        return events.toString();
    }

    private BidRequestAgent rewardedBid() {
        // The rewarded placement's first bidding unit; with settings naming one network, the tests
        // treat it as that network's bidder.
        return manager.rewardedPlacement.biddingRequest.units[0];
    }

    @Test
    public void adMobRewardedLoadsAndShows() throws Exception {
        // The app's bundled settings put AdMob first.
        assertTrue(manager.isRewardedReady());
        assertEquals("shown AdMob complete closed", showRewarded());
    }

    @Test
    public void appLovinMaxBidWinsAndShows() throws Exception {
        useOnly("AppLovin", "{\"reward_rtb\":\"max-rewarded\"}");
        // Both checks are needed: a ready bid alone doesn't prove the manager can show it.
        assertTrue(rewardedBid().isReady());
        assertTrue(manager.isRewardedReady());
        assertEquals("shown AppLovin complete closed", showRewarded());
    }

    @Test
    public void inMobiBidWinsAndShows() throws Exception {
        useOnly("InMobi", "{\"AppID\":\"account\",\"reward_rtb\":\"1002\"}");
        assertTrue(rewardedBid().isReady());
        // The bid holds for 5 minutes.
        assertTrue(rewardedBid().expiresAt > System.currentTimeMillis() + 290000L);
        assertEquals("shown InMobi complete closed", showRewarded());
    }

    @Test
    public void ironSourceBidWinsAndShows() throws Exception {
        // The settings hold only the app key, with no rewarded unit id, yet the bid is still
        // expected.
        useOnly("IronSource", "{\"AppID\":\"app-key\"}");
        assertTrue(rewardedBid().isReady());
        assertEquals("shown IronSource complete closed", showRewarded());
    }

    @Test
    public void mintegralBidWinsAndShows() throws Exception {
        useOnly("Mintegral", "{\"AppID\":\"app\",\"AppKey\":\"key\",\"reward_rtb\":\"unit\","
                + "\"reward_rtb_pl\":\"placement\"}");
        assertTrue(rewardedBid().isReady());
        assertEquals("shown Mintegral complete closed", showRewarded());
    }

    @Test
    public void adColonyBidWinsAndShows() throws Exception {
        useOnly("AdColony", "{\"AppID\":\"app\",\"reward_rtb\":\"zone\"}");
        assertTrue(rewardedBid().isReady());
        // The AdColony agent gives its zone as the ad's source.
        assertEquals("shown zone complete closed", showRewarded());
    }
}
