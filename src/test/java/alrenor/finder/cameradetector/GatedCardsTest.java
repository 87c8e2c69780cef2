/*
 * Robolectric tests for the two home cards gated by subscription state: fifth_card leads to the
 * microphone screen and sixth_card to the permission scanner. Each test launches MainActivity
 * through start(). Some tests then mark billing unsupported through the stored "subscribed" value
 * and install a fake RewardedOnly manager in App.adManager. The test clicks a card and checks
 * whether a paywall activity, a PermissionDialog or the feature itself follows. App.adManager,
 * BillingManager.instance and the d_2 flag are static and would outlive a test, so tearDown resets
 * all three after each one.
 */
package alrenor.finder.cameradetector;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.navigation.fragment.NavHostFragment;

import alrenor.finder.cameradetector.activityes.MainActivity;
import alrenor.finder.cameradetector.fragments.MicrophoneFragment;
import alrenor.finder.cameradetector.permissionscanner.PermissionScannerActivity;
import app.billing2.BillingManager;
import app.billing2.SubscriptionState;
import com.android.billingclient.api.d_2;
import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.AdsManager;
import com.sdk.billinglibrary.BillingActivity;
import dialogs.PermissionDialog;
import div.core.DivVisitor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The gated home cards: microphone and permission scanner. */
@RunWith(RobolectricTestRunner.class)
public class GatedCardsTest {

  private MainActivity home;

  @After
  public void tearDown() {
    App.adManager = null;
    BillingManager.instance = null;
    d_2.setUnavailable(false);
  }

  @Test
  public void notBoughtOpensPaywall() {
    // With the default billing state and no ad manager, the click starts the paywall activity
    // instead of the feature.
    start();
    home.findViewById(R.id.fifth_card).performClick();
    assertEquals(BillingActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void watchedAdOpensFeature() {
    // A ready rewarded ad makes the card show PermissionDialog, and its permission button plays
    // the ad, which the fake completes at once.
    startWithoutBilling(true);
    home.findViewById(R.id.fifth_card).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof PermissionDialog);
    dialog.findViewById(R.id.permission).performClick();
    // Idling runs the posted dismissal and navigation before the dialog and the current fragment
    // are checked.
    shadowOf(getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager()
        .findFragmentById(R.id.nav_host);
    assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment()
        instanceof MicrophoneFragment);
    // A non-zero rewarded_last_time in the "ads" preferences shows that the completed ad was
    // recorded.
    assertNotEquals(0L, home.getSharedPreferences("ads", Context.MODE_PRIVATE)
        .getLong("rewarded_last_time", 0L));
  }

  @Test
  public void billingUnavailableAtStartOffersTheAd() {
    // Set before start() so the billing check at launch already sees billing as unavailable; the
    // state then reads 3, the state startWithoutBilling describes.
    d_2.setUnavailable(true);
    start();
    assertEquals(3, SubscriptionState.getSubscriptionState());
    // The ad manager is installed only after launch, yet the click still offers the ad, so the
    // gate reads App.adManager when the card is clicked.
    App.adManager = new RewardedOnly(true);
    home.findViewById(R.id.fifth_card).performClick();
    assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
  }

  @Test
  public void cancelledAdDialogOpensNothing() {
    startWithoutBilling(true);
    home.findViewById(R.id.sixth_card).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Cancelling closes the dialog, and no activity is started afterwards.
    dialog.findViewById(R.id.cancel).performClick();
    assertFalse(dialog.isShowing());
    assertNull(shadowOf(home).getNextStartedActivity());
  }

  @Test
  public void noAdReadyOpensFeatureDirectly() {
    // With no rewarded ad ready, the gate skips the dialog and starts PermissionScannerActivity
    // directly.
    startWithoutBilling(false);
    home.findViewById(R.id.sixth_card).performClick();
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(PermissionScannerActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  private void start() {
    home = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Idles the main looper so the work posted during setup, such as the first navigation, has run
    // before a test touches the views.
    shadowOf(getMainLooper()).idle();
  }

  /** Billing not supported (state 3), with a rewarded ad ready or not. */
  private void startWithoutBilling(boolean rewardedReady) {
    start();
    // commit() writes synchronously, so the next card click already reads NOT_SUPPORTED.
    DivVisitor.preferences.edit().putString("subscribed", "NOT_SUPPORTED").commit();
    App.adManager = new RewardedOnly(rewardedReady);
  }

  /** A manager whose rewarded ad, when ready, is watched to the end. */
  private static final class RewardedOnly implements AdsManager {
    private final boolean ready;

    RewardedOnly(boolean ready) {
      this.ready = ready;
    }

    @Override public String getManagerID() { return "test"; }
    @Override public boolean isTestMode() { return true; }
    @Override public boolean isEnabled(AdType type) { return true; }
    /**
     * Interstitials are never ready, so only the rewarded path of the gate is exercised.
     */
    @Override public boolean isInterstitialReady() { return false; }
    @Override public boolean isRewardedReady() { return ready; }
    @Override public void showInterstitial(Activity activity, AdCallback callback) { }

    @Override
    public void showRewarded(Activity activity, AdCallback callback) {
      // Both callbacks run synchronously inside the click, onComplete first, as for an ad watched
      // to the end.
      callback.onComplete();
      callback.onClosed();
    }
  }
}
