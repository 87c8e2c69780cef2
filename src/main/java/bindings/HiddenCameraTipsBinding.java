/*
 * Binds a tips screen that exposes only its toolbar besides the root. getRoot returns the linear
 * layout, so the hosting fragment can use it as its view.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the hidden-camera tips layout (0x7f0d0064).
 */
public final class HiddenCameraTipsBinding implements ViewBinding {

  public final LinearLayout rootView;
  public final Toolbar toolbar;

  public HiddenCameraTipsBinding(LinearLayout rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
