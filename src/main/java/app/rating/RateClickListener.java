/*
 * Handles a click on a rating dialog by reading the rating bar's value and choosing a path from
 * it. A high rating is saved to private preferences and starts an in-app review request. The
 * result of that request goes to a RateUsReviewListener, together with the dialog, the callback
 * and both store links. A lower rating shows a short toast, closes the dialog and runs the
 * callback if the activity is still alive.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import per.wsj.library.AndRatingBar;

public final class RateClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Runnable callback;
    public final String marketLink, normalMarketLink;
    public final AndRatingBar ratingBar;
    public final Activity activity;

    public RateClickListener(AndRatingBar ratingBar,
                             Activity activity,
                             Dialog dialog,
                             Runnable callback,
                             String marketLink,
                             String normalMarketLink) {
        this.ratingBar = ratingBar;
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
        this.marketLink = marketLink;
        this.normalMarketLink = normalMarketLink;
    }

    @Override
    public final void onClick(View v) {
        final Dialog dialog = this.dialog;
        final Runnable callback = this.callback;
        final float rating = ratingBar.getRating();
        final Activity activity = this.activity;
        // Only values above 3 count as high; exactly 3 takes the toast branch.
        if (rating > 3) {
            SharedPreferences preferences = activity.getSharedPreferences("rate_us", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat("RATE_US", ratingBar.getRating());
            // apply updates the preferences in memory at once and writes them to disk in the
            // background, so the click does not wait on storage.
            editor.apply();
            Context applicationContext = activity.getApplicationContext();
            // Falls back to the activity itself when no application context is returned.
            Context context = applicationContext == null ? activity : applicationContext;
            ReviewManager reviewManager = ReviewManagerFactory.create(context);
            Task<ReviewInfo> task = reviewManager.requestReviewFlow();
            // The dialog stays open here; closing it and the callback are passed on to the
            // completion listener.
            task.addOnCompleteListener(new RateUsReviewListener(reviewManager, activity, dialog, callback, marketLink, normalMarketLink));
        } else {
            Toast.makeText(activity, 2132017652, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            // The callback runs only if one was given and the activity is neither destroyed nor
            // finishing.
            if (callback != null && !activity.isDestroyed() && !activity.isFinishing()) {
                callback.run();
            }
        }
    }
}
