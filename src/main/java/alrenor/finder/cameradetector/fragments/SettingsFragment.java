/*
 * Binds the settings layout and hands each row to a SettingsClickListener bound to this fragment,
 * which does the work for its selector. inflateBinding checks that all five views exist before it
 * builds the binding. A layout edit that drops one of them then fails at once with the missing
 * view's resource name, instead of later through a null field.
 */
package alrenor.finder.cameradetector.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alrenor.finder.cameradetector.R;

import bindings.SettingsBinding;

import app.ui.listeners.BindingFragment;
import app.ui.listeners.SettingsClickListener;

/**
 * Settings screen: back, rate the app, privacy policy, the OS-error note and subscription
 * management.
 */
public class SettingsFragment extends BindingFragment<SettingsBinding> {

  @Override
  public final ViewBinding inflateBinding(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_settings, null, false);
    // This list must match the views passed to SettingsBinding below; a view left out here goes
    // unchecked.
    int[] ids = {R.id.toolbar, R.id.settings_rate, R.id.settings_privacy, R.id.settings_os_error,
        R.id.settings_subscription};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(view, id) == null) {
        String resourceName = view.getResources().getResourceName(id);
        // Example: a layout without settings_privacy fails with a message that ends in that view's
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    return new SettingsBinding((LinearLayout) view, view.<Toolbar>findViewById(R.id.toolbar),
        view.<TextView>findViewById(R.id.settings_rate),
        view.<TextView>findViewById(R.id.settings_privacy),
        view.<TextView>findViewById(R.id.settings_os_error),
        view.<TextView>findViewById(R.id.settings_subscription));
  }

  @Override
  public final void setupViews() {
    // The selectors are SettingsClickListener's cases: 0 back, then the rows 1 to 4.
    binding.toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 0));
    binding.rateRow.setOnClickListener(new SettingsClickListener(this, 1));
    binding.privacyRow.setOnClickListener(new SettingsClickListener(this, 2));
    binding.osErrorRow.setOnClickListener(new SettingsClickListener(this, 3));
    binding.subscriptionRow.setOnClickListener(new SettingsClickListener(this, 4));
  }
}
