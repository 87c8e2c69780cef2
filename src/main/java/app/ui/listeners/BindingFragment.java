/*
 * Gives each screen one lifecycle path: onCreateView inflates the view binding, stores it and
 * returns its root as the fragment's view, and then onViewCreated calls setupViews. Because of
 * that order, subclasses can rely on binding being set when they wire their views.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's screens: inflates the view binding, then lets the screen wire its views
 * before it resumes.
 */
public abstract class BindingFragment<T extends ViewBinding> extends Fragment {

  public T binding;

  public abstract ViewBinding inflateBinding(LayoutInflater inflater);

  public abstract void setupViews();

  @SuppressWarnings("unchecked")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The cast to T is unchecked, so the returned binding's type is not verified here.
    binding = (T) inflateBinding(inflater);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the base class call and after onCreateView has already set binding.
    setupViews();
  }

  public final NavController getNavController() {
    return NavHostFragment.findNavController(this);
  }
}
