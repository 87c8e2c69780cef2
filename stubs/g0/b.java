// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting.components), which is
// not served: the obfuscated name and fields the magnetometer screen sets.
package g0;

import android.graphics.Typeface;

/** Settings shared by the chart's parts: enabled, x offset, label typeface and text colour. */
public class b {
  public boolean a = true;
  public float b = 5f;
  public Typeface d;
  public int f = 0xFF000000;
}
