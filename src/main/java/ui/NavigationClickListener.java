/*
 * Serves the navigation button of several guide screens; a click returns to the previous screen
 * through the fragment's NavController.
 */
package ui;

import android.view.View;

import app.ui.listeners.BindingFragment;

/**
 * Toolbar navigation handler of the guide screens (actions 2 to 5): goes back.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final BindingFragment<?> fragment;

    public NavigationClickListener(BindingFragment<?> fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Every instance does the same thing, whatever its action.
        fragment.getNavController().popBackStack();
    }
}
