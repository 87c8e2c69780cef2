/*
 * Binds a guide screen whose only named view is a toolbar. getRoot returns the linear layout root,
 * which the hosting fragment uses as its view.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the wireless camera guide layout (0x7f0d0067).
 */
public final class HowToCameraWirelessBinding implements ViewBinding {

  public final LinearLayout rootView;
  public final Toolbar toolbar;

  public HowToCameraWirelessBinding(LinearLayout rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
