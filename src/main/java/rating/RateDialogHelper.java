/*
 * Builds a fresh dialog from the dialog_rate layout on each call and wires it up. Star changes go
 * to a RateUsReviewListener and the rate button to a RateClickListener. The cancel button and the
 * back press both end in a RateCancelListener. The callback is handed to those listeners rather
 * than run here, except when the dialog is skipped.
 */
package rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import alrenor.finder.cameradetector.R;
import app.rating.RateCancelListener;
import app.rating.RateClickListener;
import app.rating.RateUsReviewListener;
import per.wsj.library.AndRatingBar;

/**
 * Builds and shows the rate-the-app dialog.
 */
public final class RateDialogHelper {

  private RateDialogHelper() {
  }

  /**
   * Shows the rate dialog. With onlyIfNotRated set, a rating already saved by RateClickListener
   * skips the dialog and runs the callback at once. The callback may be null.
   */
  public static void showRateDialog(Activity activity, boolean onlyIfNotRated, Runnable callback) {
    // Only the presence of the RATE_US key counts, not its value; with onlyIfNotRated false the
    // dialog always shows.
    if (onlyIfNotRated
        && activity.getSharedPreferences("rate_us", Context.MODE_PRIVATE).contains("RATE_US")) {
      if (callback != null) {
        callback.run();
      }
      return;
    }
    Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_rate);
    AndRatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
    RatingCallback feedback = new RateUsReviewListener(dialog.findViewById(R.id.rate_hint),
        dialog.findViewById(R.id.rate_feedback), dialog.findViewById(R.id.rate_image), activity,
        dialog.findViewById(R.id.rate_title), dialog.findViewById(R.id.rate_message));
    ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> feedback.showRatingFeedback(rating));
    String packageName = activity.getPackageName();
    dialog.findViewById(R.id.rate_button).setOnClickListener(new RateClickListener(ratingBar,
        activity, dialog, callback, "market://details?id=" + packageName,
        "https://play.google.com/store/apps/details?id=" + packageName));
    // cancel(), not dismiss(), so that the cancel listener set next runs, just as it does on a
    // back press.
    dialog.findViewById(R.id.rate_cancel).setOnClickListener(v -> dialog.cancel());
    dialog.setOnCancelListener(new RateCancelListener(activity, callback));
    dialog.show();
  }
}
