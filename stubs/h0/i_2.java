// Stand-in for MPAndroidChart's DataSet (com.github.mikephil.charting.data), which is not served:
// the obfuscated name and members the magnetometer screen calls.
package h0;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/** A list of entries (o) and the smallest and largest x and y among them. */
public class i_2 {
  public List<Entry> o;
  public float xMin;
  public float xMax;
  public float yMin;
  public float yMax;

  public i_2(List<Entry> entries) {
    o = entries == null ? new ArrayList<>() : entries;
    a();
  }

  /** Recomputes the bounds from all entries. */
  public void a() {
    xMin = Float.MAX_VALUE;
    xMax = -Float.MAX_VALUE;
    yMin = Float.MAX_VALUE;
    yMax = -Float.MAX_VALUE;
    for (Entry e : o) {
      b(e);
    }
  }

  /** Widens the bounds to take in one entry; it does not add the entry. */
  public void b(Entry e) {
    if (e == null) {
      return;
    }
    xMin = Math.min(xMin, e.getX());
    xMax = Math.max(xMax, e.getX());
    yMin = Math.min(yMin, e.getY());
    yMax = Math.max(yMax, e.getY());
  }

  /** The entry at this position in the list. */
  public Entry f(int index) {
    return o.get(index);
  }
}
