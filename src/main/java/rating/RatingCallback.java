/*
 * RateUsReviewListener implements it, and showRateDialog feeds it every change of the rating bar.
 */
package rating;

/**
 * Told each time the rate dialog's star rating changes.
 */
public interface RatingCallback {

  void showRatingFeedback(float rating);
}
