/*
 * Tests the mediation rules directly on a manager built without the app, using fake networks put
 * into the adapter registry. placement builds a MediationRequest over one or two fakes with given
 * floors. The fakes record their loads and win notices in events, so tests can assert the order in
 * which the waterfall and bidding reached them. Other tests show rewarded ads through the manager
 * to check completion and impression counting. The rest cover the settings fallback, how a network
 * config prints, and delayed main tasks. Static caches are cleared after each test.
 */
package com.cleversolutions.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.heartbeat.MultiTypeFactory;

import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.android.CAS;
import com.cleversolutions.ads.bidding.Bid;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.bidding.BidRequestBuilder;
import com.cleversolutions.internal.content.FullScreenContent;
import com.cleversolutions.internal.impl.EmptyManager;
import com.cleversolutions.internal.impl.ManagerImpl;
import com.cleversolutions.internal.mediation.MediationRequest;
import com.cleversolutions.internal.mediation.NetworkConfig;
import com.cleversolutions.internal.services.AdsRegistry;
import com.android.billingclient.api.ValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import registry.MediationRegistry;

/** The rules the app's ads rest on: waterfall, bidding, completion and settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediationRulesTest {

  /**
   * Shared log of what the fakes did, as "<net> load" or "<net> win <price>". Copy-on-write
   * because the mediation worker writes it while the test thread reads.
   */
  private final List<String> events = new CopyOnWriteArrayList<>();
  private ManagerImpl manager;

  @Before
  public void buildManager() {
    // A fresh manager for every test. Placements get it as their manager so that ready checks and
    // shows go through it.
    manager = (ManagerImpl) CAS.buildManager().withManagerId("rules")
        .initialize((Application) ApplicationProvider.getApplicationContext());
    AdsTest.waitFor(() -> manager.initialized);
  }

  @After
  public void reset() {
    // The same static state AdsTest clears. A last show time left over from one test could
    // otherwise block the next test's show.
    AdsRegistry.cache.clear();
    FullScreenContent.current = null;
    FullScreenContent.lastShownTime.set(0);
  }

  @Test
  public void waterfallTriesTheHigherFloorFirstAndFallsBack() {
    // The first network fills at floor 1; the second has floor 2 and no fill.
    MediationRequest request = placement(AdType.Interstitial,
        new FakeAdapter("FillsLow", true, 0, false), 1f,
        new FakeAdapter("EmptyHigh", false, 0, false), 2f);
    request.startRequest();
    AdsTest.waitFor(() -> request.waterfallRequest.findReadyAgent() != null);
    // The floor-2 network is tried first even though it is listed second, and the lower one
    // follows after its no fill.
    assertEquals(List.of("EmptyHigh load", "FillsLow load"), events);
    assertEquals("FillsLow", request.waterfallRequest.findReadyAgent().getPlacementId());
  }

  @Test
  public void bidInFirstRaisesTheFloorAndPaysTheWaterfallPrice() {
    // Both networks sit at floor 1; only Bidder takes part in bidding, offering 2.0.
    MediationRequest request = placement(AdType.Interstitial,
        new FakeAdapter("Waterfall", true, 0, false), 1f,
        new FakeAdapter("Bidder", true, 2.0, false), 1f);
    request.startRequest();
    AdsTest.waitFor(() -> request.isReady());
    // The bid comes in before the waterfall's walk (both run on the one mediation worker, the bid
    // flow first): its floor skips the cheaper unit, whose price the winner pays. A loaded
    // waterfall ad would have made the price 1.1.
    assertTrue(events.toString(), events.contains("Bidder win 1.0"));
  }

  @Test
  public void rewardedClosedEarlyIsNotCompleted() {
    // One network only: null and 0 leave out the second.
    manager.rewardedPlacement = placement(AdType.Rewarded,
        new FakeAdapter("Skipped", true, 0, false), 1f, null, 0f);
    AdsTest.Events ad = showRewarded();
    // This fake never calls markRewarded, so there is no complete event between shown and closed.
    assertEquals(List.of("shown", "closed"), ad.list);
  }

  @Test
  public void rewardedWatchedToTheEndIsCompleted() {
    manager.rewardedPlacement = placement(AdType.Rewarded,
        new FakeAdapter("Watched", true, 0, true), 1f, null, 0f);
    AdsTest.Events ad = showRewarded();
    // markRewarded runs before the close, so the manager reports complete between shown and
    // closed.
    assertEquals(List.of("shown", "complete", "closed"), ad.list);
  }

  @Test
  public void adClosedWithoutAShowEventStillCountsItsImpression() {
    FakeAdapter silent = new FakeAdapter("Silent", true, 0, false);
    // The agent will close without ever calling onAdShown.
    silent.tellsShown = false;
    manager.rewardedPlacement = placement(AdType.Rewarded, silent, 1f, null, 0f);
    int depth = AdsRegistry.impressionDepth;
    showRewarded();
    // The impression must still be counted exactly once, even though the shown event never came.
    assertEquals(depth + 1, AdsRegistry.impressionDepth);
  }

  @Test
  public void settingsFallBackToTheBundledFile() {
    // With the app's id, the settings come from the bundled file and are marked as not up to date.
    RemoteData data = MultiTypeFactory.loadSettings(ApplicationProvider.getApplicationContext(),
        new EmptyManager("alrenor.finder.cameradetector"));
    assertEquals("AdMob", data.networks[0].getNetwork());
    assertEquals("admob-app-open", data.appOpenId);
    assertFalse(data.isUpToDate);
    // An unknown id must still return settings rather than null, only with no app open id.
    assertNull(MultiTypeFactory.loadSettings(ApplicationProvider.getApplicationContext(),
        new EmptyManager("unknown")).appOpenId);
  }

  @Test
  public void networkWithoutSettingsPrintsWithNoData() {
    assertEquals("AdMob with no data", new NetworkConfig("AdMob", "", 0).toString());
  }

  @Test
  public void delayedMainTasksRunOnTheMainThread() {
    List<Thread> ran = new CopyOnWriteArrayList<>();
    // Posted from the test thread with a 10 ms delay; the task must still run on the main looper's
    // thread, which waitFor drives.
    TaskDispatcher.postMainDelayed(10, () -> ran.add(Thread.currentThread()));
    AdsTest.waitFor(() -> !ran.isEmpty());
    assertEquals(Looper.getMainLooper().getThread(), ran.get(0));
  }

  private AdsTest.Events showRewarded() {
    manager.rewardedPlacement.manager = manager;
    // Loads the fake. isRewardedReady turns true once onAdLoaded has been reported.
    manager.rewardedPlacement.startRequest();
    AdsTest.waitFor(() -> manager.isRewardedReady());
    AdsTest.Events ad = new AdsTest.Events();
    // A plain activity is enough, because the fake agent puts no view on screen.
    manager.showRewarded(Robolectric.setupActivity(android.app.Activity.class), ad);
    // The fake closes through scheduleClose, so the close arrives after showRewarded returns,
    // hence the wait.
    AdsTest.waitFor(() -> ad.list.contains("closed"));
    return ad;
  }

  /** A placement over one or two fake networks, each with its floor. */
  private MediationRequest placement(AdType type, FakeAdapter first, float firstFloor,
                                     FakeAdapter second, float secondFloor) {
    // Only networks is set here; the rest of RemoteData keeps its defaults.
    RemoteData data = new RemoteData();
    List<NetworkConfig> networks = new ArrayList<>();
    for (FakeAdapter adapter : second == null ? List.of(first) : List.of(first, second)) {
      // Putting the fake under its network name makes it the adapter the request finds for that
      // name. The registry is global, so a later test using the same name replaces it.
      MediationRegistry.getAdapters().put(adapter.getNet(), adapter);
      networks.add(new NetworkConfig(adapter.getNet(), "", 6));
    }
    data.networks = networks.toArray(new NetworkConfig[0]);
    // Floors line up with the networks by index.
    float[] floors = second == null ? new float[]{firstFloor} : new float[]{firstFloor, secondFloor};
    MediationRequest request = new MediationRequest(type, data, floors, null);
    request.manager = manager;
    return request;
  }

  /** A network that always initializes, fills or not, bids a price or not. */
  private final class FakeAdapter extends MediationAdapter {
    final boolean fill;
    final double bid;
    final boolean rewards;
    boolean tellsShown = true;

    FakeAdapter(String net, boolean fill, double bid, boolean rewards) {
      super(net);
      this.fill = fill;
      this.bid = bid;
      this.rewards = rewards;
    }

    @Override public boolean isInitialized() { return true; }
    @Override public void initMain() { }
    @Override public String getVersionAndVerify() { return "1"; }
    @Override public MediationAgent initInterstitial(NetInfo info) { return new FakeAgent(this); }
    @Override public MediationAgent initRewarded(NetInfo info) { return new FakeAgent(this); }

    @Override
    public BidRequestAgent initBidding(int adType, NetInfo info, AdSize size) {
      // A bid of 0 or less means the fake takes no part in bidding and returns no bid agent.
      return bid <= 0 ? null : new BidRequestAgent(adType, info) {
        @Override
        public void parseResponse(BidRequestBuilder request) {
          // Answers at once with the fixed price and reports success, with no network traffic.
          bidResponse = new Bid(bid);
          onBidSuccess();
        }

        @Override
        public void onWinNotice(double price, ValuePair callback) {
          // Records the price the winner pays, for example "Bidder win 1.0" in the bidding test.
          events.add(getNet() + " win " + price);
          // Calls back with an empty JSON object so the win notice is finished.
          callback.onNoticeDone(new JSONObject());
        }

        @Override
        public MediationAgent createAgent() {
          // A winning bid loads through a fake agent of this same network.
          return new FakeAgent(FakeAdapter.this);
        }
      };
    }
  }

  /**
   * Loads at once; shows by reporting shown (unless the network keeps quiet), the reward if the
   * network gives one, then close.
   */
  private final class FakeAgent extends MediationAgent {
    /**
     * The network whose fill, reward and show flags decide what this agent does.
     */
    final FakeAdapter network;

    FakeAgent(FakeAdapter network) {
      this.network = network;
    }

    @Override
    public void startLoad() {
      events.add(network.getNet() + " load");
      // A no fill goes through dispatchEvent as a load error, which lets the waterfall move on to
      // its next network.
      if (network.fill) onAdLoaded();
      else dispatchEvent("No fill", 3, -1f);
    }

    @Override
    public void performShow() {
      if (network.tellsShown) onAdShown();
      // The reward is marked before the close is scheduled, so completion is already known when
      // the ad closes.
      if (network.rewards) markRewarded();
      scheduleClose();
    }
  }
}
