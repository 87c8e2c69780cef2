// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components), which is not
// served: the obfuscated name and fields the magnetometer screen sets.
package g0;

/**
 * One chart axis: grid colour and width, label count, what is drawn, and the fixed minimum and
 * maximum (x/A and y/z), with B the range between them.
 */
public class a_2 extends b {
  public int h = 0xFF808080;
  public float i = 1f;
  public int o = 6;
  public boolean p;
  public boolean q = true;
  public boolean r = true;
  public boolean s = true;
  public boolean x;
  public boolean y;
  public float z;
  public float A;
  public float B;
}
