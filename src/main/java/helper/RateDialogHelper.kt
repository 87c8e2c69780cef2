/*
 * Maps an EasingType to an Android Interpolator and builds a new one on every call. The when must
 * cover every constant, so a new EasingType fails to compile until it gets a branch.
 */
package helper

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import interpolator.EaseInterpolator
import model.EasingType
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

object RateDialogHelper {
    /** The Android interpolator for an animation's easing. */
    @JvmStatic
    fun toInterpolator(easing: EasingType): Interpolator = when (easing) {
        EasingType.LINEAR -> LinearInterpolator()
        EasingType.EASE -> EaseInterpolator()
        EasingType.EASE_IN -> PathInterpolator(0.42f, 0f, 1f, 1f)
        EasingType.EASE_OUT -> PathInterpolator(0f, 0f, 0.58f, 1f)
        EasingType.EASE_IN_OUT -> PathInterpolator(0.42f, 0f, 0.58f, 1f)
        // A damped spring that overshoots and settles at 1.
        EasingType.SPRING -> Interpolator { x -> (2.0.pow(-10.0 * x) * sin((x - 0.05) * 2 * PI / 0.2) + 1).toFloat() }
    }
}
