// Stand-in for MPAndroidChart's Utils (com.github.mikephil.charting.utils), which is not served.
package o0;

import android.content.res.Resources;

/** Unit conversion. */
public final class i_2 {
  private i_2() {}

  /** Converts dp to pixels with the display density. */
  public static float c(float dp) {
    // Always uses the system density; MPAndroidChart returns dp unchanged until Utils.init has
    // run.
    return dp * Resources.getSystem().getDisplayMetrics().density;
  }
}
