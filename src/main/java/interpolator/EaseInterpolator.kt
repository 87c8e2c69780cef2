package interpolator

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/** The CSS "ease" curve, cubic-bezier(0.25, 0.1, 0.25, 1). */
class EaseInterpolator : Interpolator by PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
