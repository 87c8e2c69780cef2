/*
 * Provides two Visibility transitions whose onAppear and onDisappear each build one ObjectAnimator
 * for the view. Each uses the same helper, run forwards for appearing and backwards for
 * disappearing.
 */
package transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.transition.TransitionValues
import android.transition.Visibility
import android.view.View
import android.view.ViewGroup
import model.SlideEdge

/**
 * Moves a view in from [edge] when it appears and out to it when it disappears, by [distance]
 * pixels, or by the view's own size when distance is null.
 */
class SlideTransition(@JvmField val edge: SlideEdge, @JvmField val distance: Float?) : Visibility() {
    private fun slide(view: View, appearing: Boolean): Animator {
        // The size is read when the animator is built. With a null distance, a LEFT slide of a
        // 300-pixel-wide view runs translationX from -300 to 0 on appear and from 0 to -300 on
        // disappear.
        val width = distance ?: view.width.toFloat()
        val height = distance ?: view.height.toFloat()
        // Only LEFT and RIGHT move along x, and only TOP and BOTTOM move along y; any other edge
        // keeps that axis at 0 at both ends.
        val x = when (edge) {
            SlideEdge.LEFT -> -width
            SlideEdge.RIGHT -> width
            else -> 0f
        }
        val y = when (edge) {
            SlideEdge.TOP -> -height
            SlideEdge.BOTTOM -> height
            else -> 0f
        }
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, *if (appearing) floatArrayOf(x, 0f) else floatArrayOf(0f, x)),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, *if (appearing) floatArrayOf(y, 0f) else floatArrayOf(0f, y)),
        )
    }

    override fun onAppear(root: ViewGroup, view: View, start: TransitionValues?, end: TransitionValues?): Animator =
        slide(view, true)

    override fun onDisappear(root: ViewGroup, view: View, start: TransitionValues?, end: TransitionValues?): Animator =
        slide(view, false)
}

/** Grows a view from [scale] to full size when it appears, and shrinks it back when it disappears. */
class ScaleTransition(@JvmField val scale: Float) : Visibility() {
    /**
     * Both axes share from and to, so a scale of 0.5 runs from 0.5 to 1 on appear and from 1 to
     * 0.5 on disappear, around the view's pivot.
     */
    private fun scale(view: View, from: Float, to: Float): Animator =
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to),
        )

    override fun onAppear(root: ViewGroup, view: View, start: TransitionValues?, end: TransitionValues?): Animator =
        scale(view, scale, 1f)

    override fun onDisappear(root: ViewGroup, view: View, start: TransitionValues?, end: TransitionValues?): Animator =
        scale(view, 1f, scale)
}
