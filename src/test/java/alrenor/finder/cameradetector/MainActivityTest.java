/*
 * Robolectric smoke test that launches MainActivity and lets the main looper settle. It then
 * checks that the nav host's primary fragment is MainFragment, that all six home cards are visible
 * and that App.instance holds this activity's Application.
 */
package alrenor.finder.cameradetector;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import alrenor.finder.cameradetector.activityes.MainActivity;
import alrenor.finder.cameradetector.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void startShowsHomeWithSixCards() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Idling lets the navigation to the start destination, posted during setup, finish before the
    // nav host is queried.
    shadowOf(getMainLooper()).idle();
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.nav_host);
    Fragment home = host.getChildFragmentManager().getPrimaryNavigationFragment();
    assertTrue(home instanceof MainFragment);
    int[] cards = {R.id.first_card, R.id.second_card, R.id.third_card, R.id.fourth_card,
        R.id.fifth_card, R.id.sixth_card};
    for (int card : cards) {
      assertEquals(View.VISIBLE, activity.findViewById(card).getVisibility());
    }
    // The check compares identity, so App.instance must be the very Application object, not just
    // an equal one.
    assertTrue(App.instance == activity.getApplication());
  }
}
