/*
 * Holds the settings screen's views: a toolbar and four text rows for rating, privacy, an OS error
 * entry and subscription. getRoot returns the linear layout root.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the settings layout.
 */
public final class SettingsBinding implements ViewBinding {

  public final LinearLayout rootView;
  public final Toolbar toolbar;
  /**
   * The rows are plain TextViews, so each needs its own click listener to act as an entry.
   */
  public final TextView rateRow;
  public final TextView privacyRow;
  public final TextView osErrorRow;
  public final TextView subscriptionRow;

  public SettingsBinding(LinearLayout rootView, Toolbar toolbar, TextView rateRow,
      TextView privacyRow, TextView osErrorRow, TextView subscriptionRow) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rateRow = rateRow;
    this.privacyRow = privacyRow;
    this.osErrorRow = osErrorRow;
    this.subscriptionRow = subscriptionRow;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
