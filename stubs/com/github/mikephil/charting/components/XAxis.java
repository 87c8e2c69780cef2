// Stand-in for MPAndroidChart's XAxis, which is not served.
package com.github.mikephil.charting.components;

/** The x axis; E is its position (2 is bottom). */
public class XAxis extends g0.a_2 {
  public int E;
}
