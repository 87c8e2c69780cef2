// Stand-in for MPAndroidChart's Legend, which is not served.
package com.github.mikephil.charting.components;

/** The chart legend; l is its form (1 is none). */
public class Legend extends g0.b {
  public int l;
}
