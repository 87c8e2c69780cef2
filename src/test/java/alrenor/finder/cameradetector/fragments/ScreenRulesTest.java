/*
 * Robolectric tests of the thresholds and limits behind the magnetometer, feedback and settings
 * screens, each driven through AppScreens. They check the field-strength bands that pick the
 * status state and text, and the chart's sliding window of points. They also check that the
 * first-open popup appears once, that the character counter follows every edit, and how the
 * subscription link is built from the stored "subscribed" value.
 */
package alrenor.finder.cameradetector.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

import alrenor.finder.cameradetector.R;
import div.core.DivVisitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** The rules the magnetometer, feedback and settings screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {

  @Test
  public void statusStateFollowsFieldStrength() {
    AppScreens app = new AppScreens();
    DetectWiredCameraFragment screen = app.openMagnetometer();
    // Each reading lies along z alone, so the strength equals the value: 59 gives 1 (low), 60
    // gives 2, 99 gives 3, 100 gives 4, and a drop to 10 returns to 1, so the state also falls.
    float[] strengths = {59, 60, 99, 100, 10};
    int[] texts = {R.string.status_low_text, R.string.status_moderate_text,
        R.string.status_high_text, R.string.status_very_high_text, R.string.status_low_text};
    int[] states = {1, 2, 3, 4, 1};
    for (int i = 0; i < strengths.length; i++) {
      app.reading(0, 0, strengths[i]);
      assertEquals(states[i], screen.lastState);
      assertEquals(app.activity.getString(texts[i]), screen.binding.statusText.getText().toString());
    }
  }

  @Test
  public void chartPlotsEverySecondReadingAndKeepsTwentyPoints() {
    AppScreens app = new AppScreens();
    DetectWiredCameraFragment screen = app.openMagnetometer();
    // Forty-five equal readings of 40 µT.
    for (int i = 0; i < 45; i++) {
      app.reading(0, 0, 40);
    }
    List<Entry> points = screen.binding.chart.getData().b(0).o;
    assertEquals(20, points.size());
    // Each second reading is plotted at its index, so readings 0 to 44 give 23 points. Keeping 20
    // drops the oldest three, so the first x is 6 and the last is 44.
    assertEquals(6f, points.get(0).getX(), 0f);
    assertEquals(44f, points.get(19).getX(), 0f);
  }

  @Test
  public void firstOpenPopupIsShownOnlyOnce() {
    AppScreens app = new AppScreens();
    DetectWiredCameraFragment first = app.openMagnetometer();
    assertTrue(first.firstLoadPopup.isShowing());
    first.firstLoadPopup.getContentView().findViewById(R.id.popup_text).performClick();
    assertFalse(first.firstLoadPopup.isShowing());
    // After going back home, the magnetometer is reopened as a new fragment whose popup field
    // stays null, because the first open was remembered.
    app.back();

    DetectWiredCameraFragment second = app.openMagnetometer();
    assertNull(second.firstLoadPopup);
  }

  @Test
  public void counterFollowsEveryEdit() {
    AppScreens app = new AppScreens();
    app.menu(R.id.nav_feedback);
    FeedbackFragment screen = (FeedbackFragment) app.current();
    EditText input = screen.binding.messageInput;
    input.setText("abc");
    // Appending to the Editable must update the counter too, not only setText: 3 + 2 = 5
    // characters.
    input.getText().append("de");
    assertEquals("5", screen.binding.counterText.getText().toString());
    // Clearing the text brings the counter back to 0.
    input.getText().clear();
    assertEquals("0", screen.binding.counterText.getText().toString());
  }

  @Test
  public void manageSubscriptionLinksTheStoredSubscriptionOnly() {
    AppScreens app = new AppScreens();
    ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
    ShadowPackageManager packages = shadowOf(app.activity.getPackageManager());
    // A browser activity with an https VIEW filter is registered so the subscription link resolves
    // in the fake package manager.
    packages.addActivityIfNotPresent(browser);
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme("https");
    packages.addIntentFilterForActivity(browser, filter);
    app.menu(R.id.nav_settings);

    // commit() stores the subscription id before the click reads it; the link then carries it as
    // sku together with this package's name.
    DivVisitor.preferences.edit().putString("subscribed", "sub_premium").commit();
    app.click(R.id.settings_subscription);
    assertEquals("https://play.google.com/store/account/subscriptions?sku=sub_premium&package="
            + app.activity.getPackageName(),
        shadowOf(app.activity).getNextStartedActivity().getData().toString());

    // NOT_SUPPORTED is not treated as a subscription id, so the bare subscriptions page opens.
    DivVisitor.preferences.edit().putString("subscribed", "NOT_SUPPORTED").commit();
    app.click(R.id.settings_subscription);
    assertEquals("https://play.google.com/store/account/subscriptions",
        shadowOf(app.activity).getNextStartedActivity().getData().toString());
  }
}
