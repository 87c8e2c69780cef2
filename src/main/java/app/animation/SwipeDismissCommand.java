/*
 * Accessibility action that dismisses a view through a SwipeDismissBehavior without a gesture.
 * When the behavior accepts the view, the view is shifted one width sideways, made fully
 * transparent and reported to the behavior's dismiss listener.
 */
package app.animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissCommand implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissCommand(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        boolean toLeft = false;
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        if (swipeDismissBehavior.canSwipeDismissView(view)) {
            boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
            // The behavior keeps its configured direction private; its default, any direction, applies.
            int direction = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
            // Direction 0 gives a left move only in a right-to-left layout, and direction 1 only
            // in a left-to-right one. The any-direction value matches neither, so a 300-pixel-wide
            // view is offset 300 pixels to the right.
            if ((direction == 0 && isRtl) || (direction == 1 && !isRtl)) {
                toLeft = true;
            }
            int width = view.getWidth();
            if (toLeft) {
                width = -width;
            }
            // Move the view fully out of sight, hide it and tell the behavior's listener.
            ViewCompat.offsetLeftAndRight(view, width);
            view.setAlpha(0.0f);
            SwipeDismissBehavior.OnDismissListener listener = swipeDismissBehavior.getListener();
            if (listener != null) {
                listener.onDismiss(view);
            }
            // True reports the action as handled; false is returned when the behavior refuses to
            // dismiss the view.
            return true;
        }
        return false;
    }
}
