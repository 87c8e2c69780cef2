/*
 * Shows a live camera picture on a SurfaceView. The camera is opened on resume once the permission
 * is held, and released on pause. The surface callbacks record whether the surface exists.
 * startPreview is called from both sides and starts the picture only when camera and surface are
 * both ready, so either may come first. Subclasses change only the layout and the camera facing,
 * through layoutId and facing.
 */
package alrenor.finder.cameradetector.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import java.io.IOException;

import alrenor.finder.cameradetector.R;
import app.ui.listeners.BindingFragment;
import bindings.CameraFinderBinding;

/**
 * Camera finder: the back camera's live picture, where a lens or an IR light shows as a bright
 * spot. Asks for the camera permission first.
 */
public class CameraFinderFragment extends BindingFragment<CameraFinderBinding>
    implements SurfaceHolder.Callback {

  /**
   * Registered as a field so it exists before the fragment is created, as
   * registerForActivityResult requires. A grant that arrives while the fragment is not resumed is
   * left to onResume.
   */
  private final ActivityResultLauncher<String> permissionRequest = registerForActivityResult(
      new ActivityResultContracts.RequestPermission(), granted -> {
        if (granted && isResumed()) {
          openCamera();
        }
      });
  /**
   * Non-null only while this fragment holds an open camera, from openCamera until onPause.
   */
  private Camera camera;
  private boolean surfaceReady;

  @Override
  public final ViewBinding inflateBinding(LayoutInflater inflater) {
    // Inflated without a parent. The root is cast to LinearLayout, so the layout's root must be
    // one.
    View view = inflater.inflate(layoutId(), null, false);
    return new CameraFinderBinding((LinearLayout) view, view.findViewById(R.id.toolbar),
        view.findViewById(R.id.camera_preview));
  }

  @Override
  public final void setupViews() {
    binding.toolbar.setNavigationOnClickListener(v -> getNavController().popBackStack());
    binding.cameraPreview.getHolder().addCallback(this);
    // Asks only when the permission is missing; when it is already held, onResume opens the
    // camera.
    if (!hasCameraPermission()) {
      permissionRequest.launch(Manifest.permission.CAMERA);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (hasCameraPermission()) {
      openCamera();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    if (camera != null) {
      // Released on every pause so that the device camera is free while the screen is hidden;
      // onResume opens it again.
      camera.release();
      camera = null;
    }
  }

  @Override
  public final void surfaceCreated(SurfaceHolder holder) {
    surfaceReady = true;
    startPreview();
  }

  @Override
  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public final void surfaceDestroyed(SurfaceHolder holder) {
    // Cleared first, so a later openCamera does not start a preview on a surface that is gone.
    surfaceReady = false;
    if (camera != null) {
      camera.stopPreview();
    }
  }

  /** The screen's layout: a toolbar and the camera picture. */
  int layoutId() {
    return R.layout.fragment_camera_finder;
  }

  /** The camera this screen shows. */
  int facing() {
    return Camera.CameraInfo.CAMERA_FACING_BACK;
  }

  private boolean hasCameraPermission() {
    return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED;
  }

  private void openCamera() {
    // The null check stops a second open when both the permission callback and onResume fire. A
    // device without a camera of this facing leaves camera null, and the picture stays empty.
    if (camera == null) {
      camera = openFacing(facing());
      startPreview();
    }
  }

  private void startPreview() {
    if (camera != null && surfaceReady) {
      try {
        camera.setPreviewDisplay(binding.cameraPreview.getHolder());
        camera.startPreview();
      } catch (IOException e) {
        // The surface went away: the picture stays blank until it comes back.
      }
    }
  }

  /**
   * Opens the first camera that faces the given way, turned for the portrait screen, or returns
   * null when the device has none.
   */
  static Camera openFacing(int facing) {
    Camera.CameraInfo info = new Camera.CameraInfo();
    for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
      Camera.getCameraInfo(id, info);
      if (info.facing == facing) {
        // Example: a back camera with orientation 90 turns by 90, and a front camera with
        // orientation 270 turns by (360 − 270) % 360 = 90.
        Camera camera = Camera.open(id);
        // A front camera's picture is mirrored, so it turns the other way.
        camera.setDisplayOrientation(facing == Camera.CameraInfo.CAMERA_FACING_FRONT
            ? (360 - info.orientation) % 360 : info.orientation);
        return camera;
      }
    }
    // Reached when no camera id reports the wanted facing, including on a device with no cameras
    // at all.
    return null;
  }
}
