/*
 * Checks that SwipeDismissCommand, built around a SwipeDismissBehavior, reports the view it acts
 * on to the behavior's dismiss listener, the same callback a swipe would trigger.
 */
package app.animation;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The accessibility dismiss action dismisses the view as a swipe would. */
@RunWith(RobolectricTestRunner.class)
public class SwipeDismissCommandTest {

    @Test
    public void dismissActionTellsTheBehaviorsListener() {
        List<View> dismissed = new ArrayList<>();
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        // The listener records every dismissed view. Drag-state changes do not matter to this
        // check, so that callback does nothing.
        behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                dismissed.add(view);
            }

            @Override
            public void onDragStateChanged(int state) {
            }
        });
        View view = new View(ApplicationProvider.getApplicationContext());

        // The command takes no arguments, so null is passed. It must both return true and hand the
        // exact same View object to onDismiss as the first entry.
        assertTrue(new SwipeDismissCommand(behavior).perform(view, null));
        assertSame(view, dismissed.get(0));
    }
}
