/*
 * Shows a live line chart of magnetic-field readings and a status card, and on the first visit a
 * one-time popup with a dimmed background. setupViews reads a first-load flag from SettingsStore,
 * builds the popup if needed, fetches the SensorManager and styles the chart. onResume then
 * registers sensorListener for the magnetic-field sensor at UI rate, and onStop unregisters it.
 * The static addSensorEntry builds the chart data on its first call and afterwards appends every
 * second reading. The static updateStatus recolours the card and swaps its icon and text only when
 * the state changes, with sensorManager, entryCount and lastState as the state these paths share.
 */
package alrenor.finder.cameradetector.fragments;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import h0.i_2;
import h0.j_2;
import h0.k_2;

import alrenor.finder.cameradetector.App;
import alrenor.finder.cameradetector.R;

import java.util.ArrayList;
import java.util.List;

import prefs.SettingsStore;

import bindings.DetectWiredBinding;

import app.ui.listeners.BindingFragment;
import ui.DetectWiredClickListener;
import ui.MenuItemListener;
import ui.SensorUpdateListener;

public class DetectWiredCameraFragment extends BindingFragment<DetectWiredBinding> {
  /**
   * Null unless the first-load branch of setupViews ran, which is why onDestroyView dismisses it
   * only when set.
   */
  public PopupWindow firstLoadPopup;
  /**
   * Assigned in setupViews and used without a null check in onResume and onStop, so setupViews has
   * to run before either of them.
   */
  public SensorManager sensorManager;
  /**
   * Built once with this fragment at construction, so the same instance is both registered and
   * unregistered.
   */
  public final SensorUpdateListener sensorListener = new SensorUpdateListener(this);
  /**
   * Counts every reading passed to addSensorEntry, skipped ones included, and plotted entries use
   * it as their x value.
   */
  public int entryCount = 0;
  /**
   * Starts at 0, which updateStatus treats as nothing shown yet, so its first call always repaints
   * the card.
   */
  public int lastState;

  @Override
  public final ViewBinding inflateBinding(LayoutInflater inflater) {
    View view = inflater.inflate(2131558497, null, false);
    int missingId = 2131361960;
    if (ViewBindings.findChildViewById(view, 2131361960) != null) {
      missingId = 2131362072;
      LineChart chart = ViewBindings.findChildViewById(view, 2131362072);
      if (chart != null) {
        missingId = 2131362807;
        TextView statusText = ViewBindings.findChildViewById(view, 2131362807);
        if (statusText != null) {
          missingId = 2131362808;
          MaterialCardView statusCard = ViewBindings.findChildViewById(view, 2131362808);
          if (statusCard != null) {
            missingId = 2131362830;
            Toolbar toolbar = ViewBindings.findChildViewById(view, 2131362830);
            if (toolbar != null) {
              missingId = 2131363185;
              TextView descriptionText = ViewBindings.findChildViewById(view, 2131363185);
              if (descriptionText != null) {
                missingId = 2131363209;
                ImageView statusIcon = ViewBindings.findChildViewById(view, 2131363209);
                if (statusIcon != null) {
                  return new DetectWiredBinding((LinearLayout) view, chart, statusText, statusCard, toolbar,
                      descriptionText, statusIcon);
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void setupViews() {
    // The flag defaults to true, so the popup shows on the first visit; it is written false
    // further down, and apply() stores that in the background.
    if (SettingsStore.get(requireActivity()).preferences.getBoolean("firstLoadWired", true)) {
      View popupView = LayoutInflater.from(requireActivity()).inflate(2131558489, null, false);
      // The popup layout needs both a button and a text view. If the button is missing, popupText
      // stays null and the error names the button id; otherwise it names the text id.
      int missingId = 2131362102;
      MaterialButton popupButton = ViewBindings.findChildViewById(popupView, 2131362102);
      AppCompatTextView popupText = null;
      if (popupButton != null) {
        missingId = 2131362272;
        popupText = ViewBindings.findChildViewById(popupView, 2131362272);
      }
      if (popupText == null) {
        String resourceName = popupView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      FrameLayout popupRoot = (FrameLayout) popupView;
      // Sized to wrap its content and created with focusable set to false.
      firstLoadPopup = new PopupWindow(
          popupRoot, ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, false
      );
      // The popup's text and button both use DetectWiredClickListener, told apart by 1 and 2,
      // while the toolbar navigation below uses 0.
      popupText.setOnClickListener(
          new DetectWiredClickListener(this, 1));
      popupButton.setOnClickListener(
          new DetectWiredClickListener(this, 2));
      firstLoadPopup.setContentView(popupRoot);
      // Centred over the activity's root view.
      firstLoadPopup.showAtLocation(
          requireActivity().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
      if (firstLoadPopup.isShowing()) {
        // dim the window behind the popup
        View containerView = firstLoadPopup.getContentView().getRootView();
        if (containerView != null) {
          WindowManager wm = (WindowManager) App.context.getSystemService(Context.WINDOW_SERVICE);
          // Takes the popup window's own layout params, sets the dim flag with a dim amount of 0.3
          // and pushes them back through the window manager, which is done only when that service
          // was obtained.
          WindowManager.LayoutParams p = (WindowManager.LayoutParams) containerView.getLayoutParams();
          p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
          p.dimAmount = 0.3f;
          if (wm != null) {
            wm.updateViewLayout(containerView, p);
          }
        }
      }

      SettingsStore.get(requireActivity()).preferences.edit().putBoolean("firstLoadWired", false).apply();
    }


    // onResume and onStop both rely on this assignment.
    sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
    binding.toolbar.setNavigationOnClickListener(
        new DetectWiredClickListener(this, 0));
    binding.toolbar.setOnMenuItemClickListener(
        new MenuItemListener(this, 1));
    binding.chart.getDescription().a = false;
    // With touch disabled, the chart changes only through addSensorEntry.
    binding.chart.setTouchEnabled(false);
    binding.chart.getLegend().l = 1;

    binding.chart.getAxisLeft().s = false;
    binding.chart.getXAxis().E = 2;
    binding.chart.getXAxis().f = 0xFF2A2A2A;
    binding.chart.getAxisRight().f = 0xFF2A2A2A;
    binding.chart.getAxisRight().d = ResourcesCompat.getFont(requireActivity(), 2131296256);
    binding.chart.getAxisRight().q = false;
    binding.chart.getAxisLeft().q = false;
    g0.a_2 xAxis = binding.chart.getXAxis();
    xAxis.i = o0.i_2.c(1.0f);
    binding.chart.getXAxis().h = 0x552A2A2A;
    binding.chart.getXAxis().r = false;
    binding.chart.getAxisRight().r = false;
    g0.b rightAxisComponent = binding.chart.getAxisRight();
    rightAxisComponent.b = o0.i_2.c(20.0f);
    binding.chart.getAxisLeft().r = false;
    g0.a_2 rightAxisLabels = binding.chart.getAxisRight();
    rightAxisLabels.o = 7;
    rightAxisLabels.p = true;
    // Auto-scaling is switched on before the fixed bounds below are written.
    binding.chart.setAutoScaleMinMaxEnabled(true);

    // both vertical axes span a fixed range of 0..120
    g0.a_2 rightAxisMin = binding.chart.getAxisRight();
    rightAxisMin.x = true;
    rightAxisMin.A = 0.0f;
    rightAxisMin.B = Math.abs(rightAxisMin.z - 0.0f);
    g0.a_2 rightAxisMax = binding.chart.getAxisRight();
    rightAxisMax.y = true;
    rightAxisMax.z = 120.0f;
    rightAxisMax.B = Math.abs(120.0f - rightAxisMax.A);
    g0.a_2 leftAxisMin = binding.chart.getAxisLeft();
    leftAxisMin.x = true;
    leftAxisMin.A = 0.0f;
    leftAxisMin.B = Math.abs(leftAxisMin.z - 0.0f);
    g0.a_2 leftAxisMax = binding.chart.getAxisLeft();
    leftAxisMax.y = true;
    leftAxisMax.z = 120.0f;
    leftAxisMax.B = Math.abs(120.0f - leftAxisMax.A);
  }

  @Override
  public final void onStop() {
    super.onStop();
    // Pairs with the registration in onResume, so readings stop arriving while the fragment is
    // stopped.
    sensorManager.unregisterListener(sensorListener);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // A popup still showing goes with the view, so its window does not outlive the activity.
    if (firstLoadPopup != null) {
      firstLoadPopup.dismiss();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    SensorManager manager = this.sensorManager;
    // getDefaultSensor gives null on a device without this sensor type.
    Sensor defaultSensor = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    manager.registerListener(sensorListener, defaultSensor, SensorManager.SENSOR_DELAY_UI);
  }

  /**
   * The first call, or any call while the chart has no data set, builds a fresh single-entry data
   * set and returns; later calls append. Example: call 1 creates the set with one entry at x 0,
   * call 2 is plotted at x 2, call 3 is skipped and call 4 is plotted at x 4.
   */
  public static void addSensorEntry(DetectWiredCameraFragment fragment, int field) {
    fragment.entryCount++;
    if (fragment.binding.chart.getData() != null) {
      List dataSets = fragment.binding.chart.getData().i;
      // A null or empty list of data sets falls through to rebuilding the data below.
      if ((dataSets == null ? 0 : dataSets.size()) > 0) {

        // only every second reading is plotted
        if (fragment.entryCount % 2 == 1) {
          return;
        }

        // Only the data set at index 0 receives new entries.
        i_2 lineDataSet = fragment.binding.chart.getData().b(0);
        Entry entry = new Entry(fragment.entryCount, field);
        List currentValues = lineDataSet.o;
        List values = currentValues == null ? new ArrayList<>() : currentValues;
        lineDataSet.b(entry);
        values.add(entry);

        // keep at most 20 entries on the chart
        List storedValues = lineDataSet.o;
        if (storedValues.size() > 20) {
          Entry first = lineDataSet.f(0);
          if (first != null && storedValues.remove(first)) {
            lineDataSet.a();
          }
        }

        // These calls on the data set, the chart data and the chart run after the list has changed
        // and before invalidate() schedules a redraw.
        lineDataSet.a();
        fragment.binding.chart.getData().a();
        fragment.binding.chart.g();
        fragment.binding.chart.invalidate();
        return;
      }
    }

    ArrayList<Entry> values = new ArrayList<>();
    // values.size() is 0 here, so the first point sits at x 0 whatever entryCount is.
    values.add(new Entry(values.size(), field));

    // create a dataset and give it a type
    k_2 set1 = new k_2(values);
    set1.k = false;
    set1.y = 3;
    // The same colour resource fills both colour lists, and each list is cleared first so it holds
    // exactly one colour.
    int circleColor = fragment.getResources().getColor(2131099721);
    if (set1.z == null) {
      set1.z = new ArrayList<>();
    }
    set1.z.clear();
    set1.z.add(circleColor);
    int lineColor = fragment.getResources().getColor(2131099721);
    if (set1.a == null) {
      set1.a = new ArrayList<>();
    }
    set1.a.clear();
    set1.a.add(lineColor);

    // Takes half of the _1sdp dimension and clamps it to the range 0 to 10 before passing it on;
    // for example, a dimension of 3.0 gives 1.5.
    float lineWidth = fragment.getResources().getDimension(R.dimen._1sdp) / 2;
    if (lineWidth < 0) {
      lineWidth = 0;
    }
    set1.x = o0.i_2.c(lineWidth > 10 ? 10 : lineWidth);

    // The full _1sdp dimension is applied only when it is at least 1; a smaller value keeps the
    // set's existing value and logs an error.
    float circleRadius = fragment.getResources().getDimension(R.dimen._1sdp);
    if (circleRadius >= 1) {
      set1.B = o0.i_2.c(circleRadius);
    } else {
      Log.e("LineDataSet", "Circle radius cannot be < 1");
    }
    set1.F = false;
    set1.m = o0.i_2.c(0.0f);
    set1.D = 0.25f;

    ArrayList<k_2> dataSets = new ArrayList<>();
    dataSets.add(set1);
    j_2 data = new j_2(dataSets);
    // setData replaces any chart data already present with this one-set data object.
    fragment.binding.chart.setData(data);
  }

  /**
   * States 1 to 3 each pick their own card colour, and any other nonzero state gets the fallback
   * colour. States 1 to 4 each set an icon and a text, while other states keep the current ones.
   * Example: with lastState 2, newState 2 does nothing, while newState 4 gives the fallback colour
   * with the fourth icon and text.
   */
  public static void updateStatus(DetectWiredCameraFragment fragment, int newState) {
    int previousState = fragment.lastState;
    // A lastState of 0 always lets the update through, and a repeated state is ignored, so the
    // card is touched only on a change.
    if (previousState == 0 || previousState != newState) {
      fragment.lastState = newState;

      Log.d("mylog", "update Ui");

      MaterialCardView statusCard = fragment.binding.statusCard;
      // A state of 0 is rejected with a NullPointerException after lastState has already been set
      // to it.
      if (newState == 0) {
        throw new NullPointerException();
      }
      int bgColor;
      switch (newState - 1) {
        case 0:
          bgColor = fragment.getResources().getColor(2131099749, null);
          break;
        case 1:
          bgColor = fragment.getResources().getColor(2131100510, null);
          break;
        case 2:
          bgColor = fragment.getResources().getColor(2131100615, null);
          break;
        default:
          bgColor = fragment.getResources().getColor(2131099806, null);
      }

      statusCard.setCardBackgroundColor(bgColor);

      if (newState == 0) {
        throw new NullPointerException();
      }
      switch (newState - 1) {
        case 0:
          fragment.binding.statusIcon.setImageResource(2131231554);
          fragment.binding.statusText.setText(2132017429);
          break;
        case 1:
          fragment.binding.statusIcon.setImageResource(2131231556);
          fragment.binding.statusText.setText(2132017635);
          break;
        case 2:
          fragment.binding.statusIcon.setImageResource(2131231557);
          fragment.binding.statusText.setText(2132017518);
          break;
        case 3:
          fragment.binding.statusIcon.setImageResource(2131231555);
          fragment.binding.statusText.setText(2132017588);
          break;
        default:
          break;
      }

    }
  }
}
