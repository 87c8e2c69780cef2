/*
 * Robolectric tests of user flows driven through AppScreens, which each start a fresh app. Every
 * home menu guide opens, and back returns home. The magnetometer shows its popup, then turns a
 * reading into a magnitude, a status and a chart point. Feedback counts characters and sends the
 * message through a mail chooser. The settings rows open the privacy link, the OS-error note and
 * the rate dialog, and manage subscription opens the subscriptions page.
 */
package alrenor.finder.cameradetector.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import alrenor.finder.cameradetector.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;

/** What the home menu, the magnetometer, the guides, feedback and settings do. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

  @Test
  public void homeMenuOpensEachGuideAndBackReturnsHome() {
    AppScreens app = new AppScreens();
    int[] items = {R.id.nav_how_to_ir, R.id.nav_how_to_wired, R.id.nav_how_to_wireless,
        R.id.nav_hidden_camera_tips};
    Class<?>[] screens = {HowToCameraIRFragment.class, HowToCameraWiredFragment.class,
        HowToCameraWirelessFragment.class, HiddenCameraTipsFragment.class};
    for (int i = 0; i < items.length; i++) {
      // menu() and back() idle the looper, so current() already returns the new destination.
      app.menu(items[i]);
      assertEquals(screens[i], app.current().getClass());
      TextView guide = app.current().requireView().findViewById(R.id.guide_text);
      // Each guide must show non-empty text.
      assertTrue(guide.getText().length() > 0);
      app.back();
      assertTrue(app.current() instanceof MainFragment);
    }
  }

  @Test
  public void magnetometerPlotsReadingsAndShowsStatus() {
    AppScreens app = new AppScreens();
    DetectWiredCameraFragment screen = app.openMagnetometer();
    // The popup is open on the first visit, and its button closes it.
    assertTrue(screen.firstLoadPopup.isShowing());
    screen.firstLoadPopup.getContentView().findViewById(R.id.popup_button).performClick();
    assertFalse(screen.firstLoadPopup.isShowing());

    // A reading of 30, 40, 0 has magnitude sqrt(900 + 1600) = 50 µT, which falls in the low band
    // and becomes the chart's first point.
    app.reading(30, 40, 0);
    assertEquals("50 µT", screen.binding.descriptionText.getText().toString());
    assertEquals(app.activity.getString(R.string.status_low_text),
        screen.binding.statusText.getText().toString());
    assertEquals(1, screen.binding.chart.getData().b(0).o.size());

    app.menu(R.id.nav_how_to_wired);
    assertTrue(app.current() instanceof HowToCameraWiredFragment);
    // Two backs: the guide back to the magnetometer, then the magnetometer back to home.
    app.back();
    app.back();
    assertTrue(app.current() instanceof MainFragment);
  }

  @Test
  public void feedbackCountsAndSendsTheMessage() {
    AppScreens app = new AppScreens();
    app.menu(R.id.nav_feedback);
    FeedbackFragment screen = (FeedbackFragment) app.current();
    EditText input = screen.requireView().findViewById(R.id.message_input);
    input.setText("Works well");
    // "Works well" has 10 characters, counting the space.
    assertEquals("10", screen.binding.counterText.getText().toString());

    app.click(R.id.send_button);
    Intent chooser = shadowOf(app.activity).getNextStartedActivity();
    // The started intent is a chooser, and the SENDTO mail intent it wraps sits in EXTRA_INTENT.
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto", mail.getData().getScheme());
    assertEquals("Works well", mail.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void settingsRowsOpenWhatTheySay() {
    AppScreens app = new AppScreens();
    app.menu(R.id.nav_settings);
    assertTrue(app.current() instanceof SettingsFragment);

    app.click(R.id.settings_privacy);
    Intent privacy = shadowOf(app.activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, privacy.getAction());
    // The privacy row opens a VIEW intent on an https link.
    assertEquals("https", privacy.getData().getScheme());

    app.click(R.id.settings_os_error);
    AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(note.isShowing());
    assertEquals(app.activity.getString(R.string.on_os_error),
        shadowOf(note).getTitle().toString());
    // The positive button closes the note once the looper has run the dismissal.
    note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    AppScreens.idle();
    assertFalse(note.isShowing());

    app.click(R.id.settings_rate);
    android.app.Dialog rate = ShadowDialog.getLatestDialog();
    // assertNotSame makes sure the latest dialog is the new rate dialog, not the OS-error note
    // still on record.
    assertNotSame(note, rate);
    assertTrue(rate.isShowing());
    // The rate dialog is closed by hand before the test goes back to home.
    rate.dismiss();

    app.back();
    assertTrue(app.current() instanceof MainFragment);
  }

  @Test
  public void manageSubscriptionOpensTheSubscriptionsPage() {
    AppScreens app = new AppScreens();
    Uri page = Uri.parse("https://play.google.com/store/account/subscriptions");
    // A resolve info for the page's VIEW intent makes that intent resolvable in the fake package
    // manager.
    shadowOf(app.activity.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_VIEW, page),
        ShadowResolveInfo.newResolveInfo("Browser", "browser.example", "browser.example.Browser"));
    app.menu(R.id.nav_settings);

    app.click(R.id.settings_subscription);
    Intent opened = shadowOf(app.activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    // The bare subscriptions page, with no sku, is expected here.
    assertEquals(page, opened.getData());
  }
}
