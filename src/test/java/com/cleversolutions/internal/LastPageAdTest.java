/*
 * Shows an interstitial from a manager in test ad mode with no networks, so the manager falls back
 * to its last-page ad, which runs as an activity of its own. The test catches the intent the show
 * starts and builds that activity from it. It checks the headline, the body and the skip button's
 * countdown. It then checks that skipping ends the page and that the ad reports shown, complete
 * and closed in that order.
 */
package com.cleversolutions.internal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import alrenor.finder.cameradetector.R;

import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.LastPageAdContent;
import com.cleversolutions.internal.impl.ManagerBuilderImpl;
import com.cleversolutions.internal.impl.ManagerImpl;
import com.cleversolutions.internal.lastpagead.LastPageActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The last-page ad of a manager in test ad mode that no network fills. */
@RunWith(RobolectricTestRunner.class)
public class LastPageAdTest {

  @Test
  public void lastPageAdCountsDownThenSkipCloses() {
    // A manager in test ad mode with no network: the last-page ad is what shows.
    ManagerBuilderImpl builder = new ManagerBuilderImpl();
    builder.withManagerId("demo");
    builder.withTestAdMode(true);
    builder.withAdTypes(AdType.Interstitial);
    // initialize returns before the manager is ready; initialized is set later, hence the wait.
    ManagerImpl manager = (ManagerImpl) builder.initialize(RuntimeEnvironment.getApplication());
    AdsTest.waitFor(() -> manager.initialized);
    // The demo page content must exist after initialization, because the test borrows its texts
    // for the assertions below.
    LastPageAdContent demo = manager.lastPageAdContent;
    assertNotNull(demo);
    // The same page without its images, so nothing is fetched from outside.
    manager.lastPageAdContent = new LastPageAdContent(demo.getHeadline(), demo.getAdText(),
        demo.getDestinationURL(), "", "");
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AdsTest.Events events = new AdsTest.Events();
    manager.showInterstitial(activity, events);
    // The show asks the activity to start LastPageActivity. Robolectric records that intent
    // instead of launching the activity, so the test polls for it.
    AdsTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    // Building the page from the recorded intent gives it exactly what the manager sent.
    LastPageActivity page = Robolectric.buildActivity(LastPageActivity.class, intent).setup().get();
    assertEquals(demo.getHeadline(),
        ((TextView) page.findViewById(R.id.cas_lastpage_headline)).getText().toString());
    assertEquals(demo.getAdText(),
        ((TextView) page.findViewById(R.id.cas_lastpage_body)).getText().toString());
    TextView skip = page.findViewById(R.id.cas_final_app_skip_button);
    // The button counts down from 5, in the form "n | Skip".
    assertEquals("5 | Skip", skip.getText().toString());
    // Skip does nothing while the countdown runs.
    skip.performClick();
    assertFalse(page.isFinishing());
    // 1.1 s of looper time covers one tick of the countdown, from 5 to 4. The extra 0.1 s makes
    // sure a tick due at exactly 1 s has run.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
    assertEquals("4 | Skip", skip.getText().toString());
    // Five more seconds take the countdown past zero. Only "Skip" is left, and the button now
    // closes the page.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals("Skip", skip.getText().toString());
    skip.performClick();
    assertTrue(page.isFinishing());
    AdsTest.waitFor(() -> events.list.contains("closed"));
    // Finishing through Skip counts as completed, so complete comes between shown and closed.
    assertEquals(List.of("shown", "complete", "closed"), events.list);
  }
}
