/*
 * Receives each magnetometer event from the sensor framework. In order, it adds the rounded-down
 * strength to the fragment's plot, updates the status level and writes the reading into the
 * description text.
 */
package ui;

import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import alrenor.finder.cameradetector.R;
import alrenor.finder.cameradetector.fragments.DetectWiredCameraFragment;

/**
 * Turns each magnetic-field reading into a field strength in µT (the length of the x, y, z
 * vector), plots it, shows it, and sets the status: 1 below 60, 2 below 80, 3 below 100, else 4.
 */
public final class SensorUpdateListener implements SensorEventListener {
    public final DetectWiredCameraFragment fragment;

    public SensorUpdateListener(DetectWiredCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // values holds the field in µT along x, y and z. The cast truncates, so readings of 30, 40
        // and 0 give 50, and a 59.9 magnitude gives 59; both are status 1.
        int strength = (int) Math.sqrt(x * x + y * y + z * z);
        DetectWiredCameraFragment.addSensorEntry(fragment, strength);
        int state;
        // The bands are half-open, so exactly 80 falls in status 3, not status 2.
        if (strength < 60) {
            state = 1;
        } else if (strength < 80) {
            state = 2;
        } else if (strength < 100) {
            state = 3;
        } else {
            state = 4;
        }
        DetectWiredCameraFragment.updateStatus(fragment, state);
        fragment.binding.descriptionText.setText(fragment.getString(R.string.magnetic_strength, strength));
    }

    @Override
    public final void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
    }
}
