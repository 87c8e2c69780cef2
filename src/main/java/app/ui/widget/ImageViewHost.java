/*
 * Abstract holder of a view and an active flag; subclasses decide what hiding does.
 */
package app.ui.widget;

import android.view.View;

/** A view that shows a loaded image while it is active and is told when it gets hidden. */
public abstract class ImageViewHost {
    public boolean active;
    public View view;

    public abstract void onViewHidden();
}
