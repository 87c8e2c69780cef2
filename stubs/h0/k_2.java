// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data), which is not
// served: the obfuscated name and fields the magnetometer screen sets.
package h0;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Entries drawn as a line: k draw values, y mode, z circle colours, a line colours, x line width,
 * B circle radius, F draw circle hole, m value text size, D cubic intensity.
 */
public class k_2 extends i_2 {
  public boolean k = true;
  public int y;
  public List<Integer> z;
  public List<Integer> a;
  public float x = 1f;
  public float B = 8f;
  public boolean F = true;
  public float m = 17f;
  public float D = 0.2f;

  public k_2(List<Entry> entries) {
    super(entries);
  }
}
