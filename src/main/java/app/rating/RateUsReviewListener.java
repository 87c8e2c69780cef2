/*
 * Serves two roles, chosen by the constructor used: it updates a rating feedback panel, and it
 * listens for a review-info request to complete. Its fields are typed Object and cast back by the
 * method for each role. So showRatingFeedback works only on instances built with the view
 * constructor, and onComplete only on those built with the review constructor; any other pairing
 * throws ClassCastException. On completion, a successful request launches the review flow. A
 * failed one opens a store link, then closes the dialog and runs the callback.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.applovin.exoplayer2.a.ListenerGroup;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import rating.RatingCallback;

public final class RateUsReviewListener implements RatingCallback, OnCompleteListener {
    // Each field holds either a feedback view or a piece of the review flow state, depending on the constructor used.
    public final Object txtRate;
    public final Object imgRate;
    public final Object errorImage;
    public final Activity activity;
    public final KeyEvent.Callback title;
    public final Object message;

    /**
     * View-role constructor: these views are read back only by showRatingFeedback.
     */
    public RateUsReviewListener(TextView rateText, View feedbackView, ImageView feedbackImage, Activity activity, TextView titleView, TextView messageView) {
        this.txtRate = rateText;
        this.imgRate = feedbackView;
        this.errorImage = feedbackImage;
        this.activity = activity;
        this.title = titleView;
        this.message = messageView;
    }

    /**
     * onComplete casts the fields back to these types, so each argument must stay in the
     * slot it is assigned here.
     */
    public RateUsReviewListener(ReviewManager reviewManager, Activity activity, Dialog dialog, Runnable callback, String marketLink, String normalMarketLink) {
        this.txtRate = reviewManager;
        this.activity = activity;
        this.title = dialog;
        this.message = callback;
        this.imgRate = marketLink;
        this.errorImage = normalMarketLink;
    }

    /**
     * Shows the feedback image and texts matching the given rating.
     */
    public final void showRatingFeedback(float rating) {
        TextView txtRate = (TextView) this.txtRate;
        View imgRate = (View) this.imgRate;
        ImageView errorImage = (ImageView) this.errorImage;
        TextView title = (TextView) this.title;
        TextView message = (TextView) this.message;
        // Hides the txtRate view and shows the imgRate view whatever the rating is.
        txtRate.setVisibility(View.GONE);
        imgRate.setVisibility(View.VISIBLE);
        // Math.round rounds half up, so 2.5 gives 3 and 4.4 gives 4; a result of 0 or above 5
        // matches no case, leaving only the visibility change.
        switch (Math.round(rating)) {
            // Ratings 1 and 2 share everything; 3 differs from them only in its image; 4 and 5
            // share their texts but not their images.
            case 1:
            case 2:
                errorImage.setImageDrawable(AppCompatResources.getDrawable(activity, 2131231060));
                title.setText(2132017647);
                message.setText(2132017648);
                break;
            case 3:
                errorImage.setImageDrawable(AppCompatResources.getDrawable(activity, 2131231063));
                title.setText(2132017647);
                message.setText(2132017648);
                break;
            case 4:
                errorImage.setImageDrawable(AppCompatResources.getDrawable(activity, 2131231062));
                title.setText(2132017650);
                message.setText(2132017651);
                break;
            case 5:
                errorImage.setImageDrawable(AppCompatResources.getDrawable(activity, 2131231061));
                title.setText(2132017650);
                message.setText(2132017651);
                break;
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Unpacks the review-role values from the slots the second constructor filled.
        ReviewManager reviewManager = (ReviewManager) txtRate;
        Dialog dialog = (Dialog) title;
        Runnable callback = (Runnable) message;
        String marketLink = (String) imgRate;
        String normalMarketLink = (String) errorImage;

        // task is the result of requestReviewFlow and holds a ReviewInfo only on success.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            // The dialog and callback are handed to the review flow's completion listener, so this
            // branch neither dismisses the dialog nor runs the callback itself.
            reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(new ListenerGroup(activity, dialog, callback, 14));
        } else {
            // The in-app review is not available: open the store page instead.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // normalMarketLink is tried only when no activity can handle marketLink.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(normalMarketLink));
                activity.startActivity(intent);
            }
            // The dialog closes after the store intent is sent, whichever link was used; the
            // callback then follows the same live-activity rule as the other listeners.
            dialog.dismiss();
            if (callback != null && !activity.isDestroyed() && !activity.isFinishing()) {
                callback.run();
            }
        }
    }
}
