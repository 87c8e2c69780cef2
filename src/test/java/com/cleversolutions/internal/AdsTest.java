/*
 * Drives the app's ads end to end under Robolectric. Each test builds the main activity and waits
 * for the app to create and initialize its ads manager. It then checks one behaviour: the init
 * log, the home banner, the interval between interstitials, a rewarded ad unlocking a feature, or
 * the app open ad on return. The mediation and the app keep state in static fields, which reset
 * clears after every test. waitFor and Events are shared with the other tests in this package.
 */
package com.cleversolutions.internal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.util.Log;

import androidx.navigation.fragment.NavHostFragment;

import alrenor.finder.cameradetector.App;
import alrenor.finder.cameradetector.AppOpenAdManager;
import alrenor.finder.cameradetector.R;
import alrenor.finder.cameradetector.activityes.MainActivity;
import alrenor.finder.cameradetector.fragments.MicrophoneFragment;

import app.billing2.BillingManager;

import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdData;
import com.cleversolutions.ads.AdError;
import com.cleversolutions.ads.android.CASBannerView;
import com.cleversolutions.internal.content.FullScreenContent;
import com.cleversolutions.internal.impl.ManagerImpl;
import com.cleversolutions.internal.services.AdsRegistry;

import div.core.DivVisitor;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The app's ads, through the manager the app's start builds. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

  /**
   * Controller of the activity built by start(); it stays null until a test calls start.
   */
  private ActivityController<MainActivity> controller;

  /** The mediation keeps process-wide state; each test starts the app afresh. */
  @After
  public void reset() {
    // Without clearing these, a cached placement, the current full-screen content or the last show
    // time would carry into the next test. For example, a stale last show time could make that
    // test's first interstitial wait for the interval.
    AdsRegistry.cache.clear();
    FullScreenContent.current = null;
    FullScreenContent.lastShownTime.set(0);
    AppOpenAdManager.isShowingAd = false;
    App.adManager = null;
    BillingManager.instance = null;
  }

  @Test
  public void initTellsTheListener() {
    start();
    // Initialization is observed only through the debug line logged under the CAS tag.
    waitFor(() -> ShadowLog.getLogsForTag("CAS").stream()
        .anyMatch(log -> log.type == Log.DEBUG && "Ads initialized".equals(log.msg)));
  }

  @Test
  public void homeBannerShowsAnAdView() {
    start();
    // The home screen hands the banner its manager when it resumes with the ads started.
    controller.pause().resume();
    CASBannerView banner = controller.get().findViewById(R.id.ad_banner);
    // The banner counts as showing once it holds exactly one child view, the loaded ad.
    waitFor(() -> banner.getChildCount() == 1);
  }

  @Test
  public void secondInterstitialWaitsForTheInterval() {
    start();
    waitFor(() -> App.adManager.isInterstitialReady());
    Events first = new Events();
    App.adManager.showInterstitial(controller.get(), first);
    waitFor(() -> first.list.contains("closed"));
    Events second = new Events();
    App.adManager.showInterstitial(controller.get(), second);
    // The second show comes right after the first one closed, inside the interval. It must fail at
    // once with the message of AdError(2001) and report no other event.
    waitFor(() -> !second.list.isEmpty());
    assertEquals(List.of("failed: " + new AdError(2001).getMessage()), second.list);
  }

  @Test
  public void watchedRewardedAdOpensTheGatedFeature() {
    start();
    // Stores the subscription value before the card is clicked, so the card takes the path gated
    // by the rewarded ad.
    DivVisitor.preferences.edit().putString("subscribed", "NOT_SUPPORTED").commit();
    waitFor(() -> App.adManager.isRewardedReady());
    // The card opens a dialog, and its permission button leads to the rewarded ad. The test passes
    // once navigation lands on the microphone screen.
    controller.get().findViewById(R.id.fifth_card).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.permission).performClick();
    NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
        .findFragmentById(R.id.nav_host);
    waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment()
        instanceof MicrophoneFragment);
  }

  @Test
  public void appOpenAdShowsAtTheFirstReturn() {
    start();
    AppOpenAdManager appOpen = App.appOpenAdManager;
    // The ads' start loads the first ad, so the first return after the launch shows it.
    waitFor(() -> appOpen.appOpenAd != null && appOpen.appOpenAd.isAdAvailable());
    // Counts the dialogs shown so far, so the wait below looks for exactly one new one, the app
    // open ad.
    int shown = ShadowDialog.getShownDialogs().size();
    // Pause, stop, restart and resume act out leaving the app and coming back to it.
    controller.pause().stop().restart().resume();
    waitFor(() -> ShadowDialog.getShownDialogs().size() == shown + 1);
    // The ad must then finish: the static showing flag is cleared and the dialog is no longer
    // showing.
    waitFor(() -> !AppOpenAdManager.isShowingAd && !ShadowDialog.getLatestDialog().isShowing());
  }

  private void start() {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    // setup runs create, start and resume, but the manager appears later. The wait holds until the
    // manager is a ManagerImpl with initialized set.
    waitFor(() -> App.adManager instanceof ManagerImpl && ((ManagerImpl) App.adManager).initialized);
  }

  /** Runs the main looper and lets the worker threads work until the condition holds. */
  static void waitFor(BooleanSupplier condition) {
    // Checks the condition first, then runs at most 500 rounds before failing. That is up to 10 s
    // of simulated looper time (500 × 20 ms) and about 2.5 s of real sleep (500 × 5 ms).
    for (int i = 0; !condition.getAsBoolean(); i++) {
      if (i == 500) throw new AssertionError("condition not met");
      // idleFor advances the paused main looper's clock and runs the delayed main tasks that fall
      // due. The sleep gives background threads real time, which the looper does not control.
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Records the events of one shown ad. */
  static final class Events implements AdCallback {
    /**
     * Copy-on-write because callbacks can be added from another thread while the test thread reads
     * the list.
     */
    final List<String> list = new CopyOnWriteArrayList<>();

    @Override public void onShown(AdData ad) { list.add("shown"); }
    @Override public void onShowFailed(String message) { list.add("failed: " + message); }
    @Override public void onClicked() { list.add("clicked"); }
    @Override public void onComplete() { list.add("complete"); }
    @Override public void onClosed() { list.add("closed"); }
  }
}
