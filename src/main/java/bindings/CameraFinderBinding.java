/*
 * Holds the camera finder screen's views, already found: a toolbar and a surface view for the
 * preview. getRoot returns the linear layout root, so a fragment can use it as its view.
 */
package bindings;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the camera finder layout.
 */
public final class CameraFinderBinding implements ViewBinding {

  public final LinearLayout rootView;
  public final MaterialToolbar toolbar;
  public final SurfaceView cameraPreview;

  public CameraFinderBinding(LinearLayout rootView, MaterialToolbar toolbar, SurfaceView cameraPreview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.cameraPreview = cameraPreview;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
