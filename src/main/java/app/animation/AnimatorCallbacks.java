/*
 * Routes animator lifecycle callbacks to one of several owners. The owner is chosen by the kind
 * number fixed at construction, and container is cast to the matching type. When an animation
 * ends, kind 1 notifies an AnimationHook, kind 8 resets a view's vertical offset and clip, and
 * kind 9 fires a DivStateLayout's swipe-out callback. On repeat, kinds 3 to 5 advance a step
 * counter on one of three cycle objects, and on start kind 1 notifies the hook. Kind and container
 * must agree, since each branch casts container without a check; every other kind defers to the
 * adapter's empty default.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.yandex.div.core.view2.divs.widgets.DivStateLayout;

import hooks.AnimationHook;

import animators.FourStepCycle;
import animators.MarkedStepCycle;
import animators.StepCycle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/** Animator listener shared by several owners; {@code kind} selects what each callback does. */
public final class AnimatorCallbacks extends AnimatorListenerAdapter {
    /**
     * Fixed per instance; it decides both which branch runs and what type container is cast to in
     * that branch.
     */
    public final int kind;
    /**
     * Target of the callbacks; its real type depends on kind, for example a View for kind 8 or a
     * StepCycle for kind 4.
     */
    public final Object container;

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object container = this.container;
        switch (kind) {
            case 1:
                ((AnimationHook) container).onEnded();
                return;
            case 8:
                Intrinsics.checkNotNullParameter(animator, "animation");
                View view = (View) container;
                view.setTranslationY(0.0f);
                // Clearing the clip bounds together with the translation leaves the view drawn in
                // full at its resting place once the animation ends.
                ViewCompat.setClipBounds(view, null);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(animator, "animation");
                Function0 swipeOutCallback = ((DivStateLayout) container).getSwipeOutCallback();
                if (swipeOutCallback != null) {
                    swipeOutCallback.invoke();
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int kind = this.kind;
        Object container = this.container;
        switch (kind) {
            case 3:
                super.onAnimationRepeat(animator);
                FourStepCycle fourStepCycle = (FourStepCycle) container;
                // Steps four slots and wraps around: with 10 values, position 8 becomes 2. The
                // values array must be non-empty, or the modulo throws ArithmeticException.
                fourStepCycle.position = (fourStepCycle.position + 4) % fourStepCycle.config.values.length;
                return;
            case 4:
                super.onAnimationRepeat(animator);
                StepCycle stepCycle = (StepCycle) container;
                stepCycle.position = (stepCycle.position + 1) % stepCycle.config.values.length;
                // Marks that a new step was reached; this listener only ever sets the flag, never
                // clears it.
                stepCycle.changed = true;
                return;
            case 5:
                super.onAnimationRepeat(animator);
                MarkedStepCycle markedStepCycle = (MarkedStepCycle) container;
                markedStepCycle.position = (markedStepCycle.position + 1) % markedStepCycle.config.values.length;
                markedStepCycle.changed = true;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 1:
                ((AnimationHook) this.container).onStarted();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    /**
     * Builds the kind 8 listener; a null view throws NullPointerException before container is set.
     */
    public AnimatorCallbacks(View view) {
        this.kind = 8;
        Intrinsics.checkNotNullParameter(view, "view");
        this.container = view;
    }

    /**
     * Accepts any kind without checking it against the container's actual type.
     */
    public AnimatorCallbacks(Object container, int kind) {
        super();
        this.kind = kind;
        this.container = container;
    }
}
