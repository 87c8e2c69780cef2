// Stand-in for MPAndroidChart's LineChart, which is not served: keeps its data sets and entries
// and draws each set as a line, inside the fixed axis range when one is set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;

import h0.i_2;
import h0.j_2;
import h0.k_2;

/** A line chart. */
public class LineChart extends View {
  private final g0.b description = new g0.b();
  private final Legend legend = new Legend();
  private final XAxis xAxis = new XAxis();
  private final g0.a_2 axisLeft = new g0.a_2();
  private final g0.a_2 axisRight = new g0.a_2();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path path = new Path();
  private j_2 data;

  public LineChart(Context context) {
    super(context);
  }

  public LineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public g0.b getDescription() {
    return description;
  }

  public Legend getLegend() {
    return legend;
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public g0.a_2 getAxisLeft() {
    return axisLeft;
  }

  public g0.a_2 getAxisRight() {
    return axisRight;
  }

  /** This chart has no touch gestures, so there is nothing to turn on or off. */
  public void setTouchEnabled(boolean enabled) {}

  /** Every entry is always in view, so the y range already follows the data. */
  public void setAutoScaleMinMaxEnabled(boolean enabled) {}

  public j_2 getData() {
    return data;
  }

  public void setData(j_2 data) {
    this.data = data;
    invalidate();
  }

  /** notifyDataSetChanged: nothing is cached between draws, so nothing to rebuild. */
  public void g() {}

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // With no data nothing is painted, unlike MPAndroidChart, which draws its no-data text.
    if (data == null || data.i == null || data.i.isEmpty()) {
      return;
    }
    float yMin = axisRight.x ? axisRight.A : data.yMin;
    float yMax = axisRight.y ? axisRight.z : data.yMax;
    float ySpan = yMax - yMin == 0 ? 1 : yMax - yMin;
    float xSpan = data.xMax - data.xMin == 0 ? 1 : data.xMax - data.xMin;
    float width = getWidth() - getPaddingLeft() - getPaddingRight();
    float height = getHeight() - getPaddingTop() - getPaddingBottom();
    paint.setStyle(Paint.Style.STROKE);
    for (i_2 set : data.i) {
      path.reset();
      for (int n = 0; n < set.o.size(); n++) {
        Entry e = set.o.get(n);
        float px = getPaddingLeft() + (e.getX() - data.xMin) / xSpan * width;
        float py = getPaddingTop() + height - (e.getY() - yMin) / ySpan * height;
        if (n == 0) {
          path.moveTo(px, py);
        } else {
          path.lineTo(px, py);
        }
      }
      if (set instanceof k_2) {
        k_2 line = (k_2) set;
        paint.setColor(line.a == null || line.a.isEmpty() ? 0xFF000000 : line.a.get(0));
        paint.setStrokeWidth(line.x);
      }
      canvas.drawPath(path, paint);
    }
  }
}
