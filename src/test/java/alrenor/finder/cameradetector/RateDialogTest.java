/*
 * Robolectric tests of the rating dialog opened from the home toolbar. showAndRate launches
 * MainActivity, clicks every ImageButton in the toolbar and takes the latest dialog. It then sets
 * the RatingBar, and rate() can change the rating again later. The tests read the title, message,
 * hint and picture, or press the rate button and check the saved rating, the started activity, the
 * toast and the dismissal. The home and dialog fields are filled only by showAndRate, so each test
 * calls it first.
 */
package alrenor.finder.cameradetector;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import alrenor.finder.cameradetector.activityes.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rate dialog from the home toolbar. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

  private MainActivity home;
  private Dialog dialog;

  @Test
  public void highRatingIsSavedAndOpensStorePageWithoutReviewService() {
    showAndRate(5f);
    assertEquals("Thank you!", text(R.id.rate_title));
    dialog.findViewById(R.id.rate_button).performClick();
    shadowOf(getMainLooper()).idle();
    // The rating is stored as a float under RATE_US in the rate_us preferences, and the zero delta
    // demands exactly 5.
    assertEquals(5f, home.getSharedPreferences("rate_us", Context.MODE_PRIVATE)
        .getFloat("RATE_US", 0f), 0f);
    // Above three stars the button opens this package's store page through the market scheme.
    assertEquals("market://details?id=alrenor.finder.cameradetector",
        shadowOf(home).getNextStartedActivity().getDataString());
    assertFalse(dialog.isShowing());
  }

  @Test
  public void threeStarsOrFewerThankAndClose() {
    showAndRate(3f);
    dialog.findViewById(R.id.rate_button).performClick();
    shadowOf(getMainLooper()).idle();
    assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());
    // Null shows that a low rating starts no activity, only the toast.
    assertNull(shadowOf(home).getNextStartedActivity());
  }

  @Test
  public void starsPickPictureAndTexts() {
    showAndRate(2f);
    // Once a rating is set, the hint is hidden.
    assertEquals(View.GONE, dialog.findViewById(R.id.rate_hint).getVisibility());
    assertEquals("Sorry to hear that", text(R.id.rate_title));
    assertEquals(R.drawable.rate_stars_low, picture());
    // rate() changes the bar of the dialog already open, so the title, message and picture follow
    // the stars without reopening it.
    rate(3f);
    assertEquals("Sorry to hear that", text(R.id.rate_title));
    assertEquals(R.drawable.rate_stars_three, picture());
    rate(4f);
    assertEquals("Please share your rating on the store.", text(R.id.rate_message));
    assertEquals(R.drawable.rate_stars_four, picture());
  }

  private void showAndRate(float stars) {
    home = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(getMainLooper()).idle();
    ViewGroup toolbar = home.findViewById(R.id.toolbar);
    // Every ImageButton child is clicked rather than one at a fixed index, so the test does not
    // depend on where the toolbar places its button.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        toolbar.getChildAt(i).performClick();
      }
    }
    dialog = ShadowDialog.getLatestDialog();
    rate(stars);
  }

  private void rate(float stars) {
    ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
  }

  private String text(int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  private int picture() {
    // The Robolectric shadow reports the resource id a drawable was created from, so pictures are
    // compared by drawable id.
    return shadowOf(((ImageView) dialog.findViewById(R.id.rate_image)).getDrawable())
        .getCreatedFromResId();
  }
}
