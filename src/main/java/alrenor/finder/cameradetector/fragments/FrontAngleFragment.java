/*
 * Reuses the whole camera flow of CameraFinderFragment, changing only the layout and the facing it
 * opens.
 */
package alrenor.finder.cameradetector.fragments;

import android.hardware.Camera;

import alrenor.finder.cameradetector.R;

/**
 * Front angle: the front camera's live picture. Asks for the camera permission first.
 */
public class FrontAngleFragment extends CameraFinderFragment {

  @Override
  int layoutId() {
    return R.layout.fragment_front_angle;
  }

  @Override
  int facing() {
    return Camera.CameraInfo.CAMERA_FACING_FRONT;
  }
}
