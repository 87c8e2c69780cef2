/*
 * Holds the Wi-Fi finder screen's views: a toolbar, a list view, a text view named for the empty
 * case, and the linear layout root that getRoot returns.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the Wi-Fi finder layout.
 */
public final class WifiFinderBinding implements ViewBinding {

  public final LinearLayout rootView;
  public final MaterialToolbar toolbar;
  public final TextView wifiEmpty;
  /**
   * A ListView shows no rows until an adapter is set on it.
   */
  public final ListView wifiList;

  public WifiFinderBinding(LinearLayout rootView, MaterialToolbar toolbar, TextView wifiEmpty,
      ListView wifiList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.wifiEmpty = wifiEmpty;
    this.wifiList = wifiList;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
