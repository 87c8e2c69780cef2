/*
 * One handler class is shared by two toolbars; the action fixed at construction tells which menu
 * it serves.
 */
package ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import alrenor.finder.cameradetector.R;
import app.ui.listeners.BindingFragment;

/**
 * Toolbar menu handler, chosen by action: 1 the magnetometer menu, which opens the wired-camera
 * guide; any other value the home menu, whose item ids are the destinations they open (settings,
 * feedback and the four guides).
 */
public final class MenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final int action;
    public final BindingFragment<?> fragment;

    public MenuItemListener(BindingFragment<?> fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (action) {
            case 1:
                // Every item of this menu opens the same guide, whichever item was tapped.
                fragment.getNavController().navigate(R.id.nav_how_to_wired);
                return true;
            default:
                // Each item id must be a destination or action id in the navigation graph, or
                // NavController.navigate throws IllegalArgumentException; returning true marks the
                // click as handled.
                fragment.getNavController().navigate(item.getItemId());
                return true;
        }
    }
}
