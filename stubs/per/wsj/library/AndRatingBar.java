package per.wsj.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Stands in for the AndRatingBar library's rating bar (per.wsj.library, not served here): a plain
 * Android RatingBar.
 */
public class AndRatingBar extends RatingBar {

  public AndRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
