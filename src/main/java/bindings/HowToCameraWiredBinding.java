/*
 * Binds a guide screen that exposes just a toolbar and its root. getRoot returns the linear layout
 * for the hosting fragment to use as its view.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the wired camera guide layout (0x7f0d0066).
 */
public final class HowToCameraWiredBinding implements ViewBinding {

  public final LinearLayout rootView;
  public final Toolbar toolbar;

  public HowToCameraWiredBinding(LinearLayout rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
