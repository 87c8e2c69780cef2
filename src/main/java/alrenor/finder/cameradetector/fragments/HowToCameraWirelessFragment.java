/*
 * Shows a static guide screen whose only bound view is a toolbar, and wires its navigation button
 * to a shared listener.
 */
package alrenor.finder.cameradetector.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.HowToCameraWirelessBinding;

import app.ui.listeners.BindingFragment;
import ui.NavigationClickListener;

public class HowToCameraWirelessFragment extends BindingFragment<HowToCameraWirelessBinding> {

  @Override
  public final ViewBinding inflateBinding(LayoutInflater inflater) {
    View view = inflater.inflate(2131558503, null, false);
    Toolbar toolbar = ViewBindings.findChildViewById(view, 2131362830);
    if (toolbar == null) {
      String resourceName = view.getResources().getResourceName(2131362830);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new HowToCameraWirelessBinding((LinearLayout) view, toolbar);
  }

  @Override
  public final void setupViews() {
    binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 5));
  }
}
