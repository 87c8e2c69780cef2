/*
 * Groups the views of one screen: a line chart, a status card with an icon and a text, a
 * description text and a toolbar, all passed in ready-made. getRoot returns the linear layout, so
 * a hosting fragment can use it as its view.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of the magnetometer layout (0x7f0d0061).
 */
public final class DetectWiredBinding implements ViewBinding {

  public final LinearLayout rootView;
  /**
   * Chart view from the MPAndroidChart library, kept here only as a reference.
   */
  public final LineChart chart;
  public final TextView statusText;
  public final MaterialCardView statusCard;
  public final Toolbar toolbar;
  public final TextView descriptionText;
  public final ImageView statusIcon;

  public DetectWiredBinding(LinearLayout rootView, LineChart chart, TextView statusText,
      MaterialCardView statusCard, Toolbar toolbar, TextView descriptionText, ImageView statusIcon) {
    this.rootView = rootView;
    this.chart = chart;
    this.statusText = statusText;
    this.statusCard = statusCard;
    this.toolbar = toolbar;
    this.descriptionText = descriptionText;
    this.statusIcon = statusIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
