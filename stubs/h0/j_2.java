// Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting.data), which is not served:
// the obfuscated name and members the magnetometer screen calls.
package h0;

import java.util.List;

/** The chart's data sets (i) and the bounds over all of them. */
public class j_2 {
  public List<? extends i_2> i;
  public float xMin;
  public float xMax;
  public float yMin;
  public float yMax;

  public j_2(List<? extends i_2> dataSets) {
    i = dataSets;
    a();
  }

  /** The data set at this index, or null when there is none. */
  public i_2 b(int index) {
    if (i == null || index < 0 || index >= i.size()) {
      return null;
    }
    return i.get(index);
  }

  /** Recomputes the bounds from the data sets' own bounds. */
  public void a() {
    xMin = Float.MAX_VALUE;
    xMax = -Float.MAX_VALUE;
    yMin = Float.MAX_VALUE;
    yMax = -Float.MAX_VALUE;
    if (i == null) {
      return;
    }
    for (i_2 set : i) {
      xMin = Math.min(xMin, set.xMin);
      xMax = Math.max(xMax, set.xMax);
      yMin = Math.min(yMin, set.yMin);
      yMax = Math.max(yMax, set.yMax);
    }
  }
}
