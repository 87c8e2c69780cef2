/*
 * Test helper that launches MainActivity, adds a fake magnetic-field sensor to the sensor manager,
 * and offers the actions the fragment tests repeat. These are menu picks, the toolbar back button,
 * view clicks, opening the magnetometer card and feeding field readings. Each action finds its
 * views in the nav host's current primary fragment and then idles the main looper. A later
 * current() therefore returns the screen the action led to.
 */
package alrenor.finder.cameradetector.fragments;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import alrenor.finder.cameradetector.R;
import alrenor.finder.cameradetector.activityes.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The app's start and the user's moves through its screens, for the tests of this package. */
final class AppScreens {
  final MainActivity activity;
  final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

  AppScreens() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The sensor is added right after setup, before the magnetometer screen can be opened and look
    // for it.
    shadowOf(sensors()).addSensor(magnetic);
    idle();
  }

  SensorManager sensors() {
    return (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
  }

  Fragment current() {
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.nav_host);
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** Picks an item of the toolbar menu on the current screen. */
  void menu(int itemId) {
    Toolbar toolbar = current().requireView().findViewById(R.id.toolbar);
    // performIdentifierAction runs the item as if tapped; 0 passes no flags.
    toolbar.getMenu().performIdentifierAction(itemId, 0);
    idle();
  }

  /** Taps the toolbar's navigation button on the current screen. */
  void back() {
    Toolbar toolbar = current().requireView().findViewById(R.id.toolbar);
    toolbar.getChildAt(navButtonIndex(toolbar)).performClick();
    idle();
  }

  void click(int viewId) {
    current().requireView().findViewById(viewId).performClick();
    idle();
  }

  /** Opens the magnetometer from its home card. */
  DetectWiredCameraFragment openMagnetometer() {
    click(R.id.second_card);
    // The cast throws ClassCastException if the second card opens anything else.
    return (DetectWiredCameraFragment) current();
  }

  /** One magnetic-field reading, in µT along x, y and z. */
  void reading(float x, float y, float z) {
    // Each event carries the values x, y and z and the fixed timestamp 1, and is delivered to
    // every registered listener.
    shadowOf(sensors()).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(magnetic).setValues(new float[] {x, y, z})
            .setTimestamp(1).build());
    idle();
  }

  static void idle() {
    shadowOf(getMainLooper()).idle();
  }

  private static int navButtonIndex(Toolbar toolbar) {
    // The first ImageButton child is taken as the navigation button.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
        return i;
      }
    }
    // Fails the test when the current toolbar has no ImageButton child.
    throw new AssertionError("toolbar has no navigation button");
  }
}
