package com.cleversolutions.internal.mediation

import zc.f_2

// Orders entries by the float value in d, highest first.
object g_2 : (f_2<*, *>, f_2<*, *>) -> Int {
    /**
     * Arguments are swapped so larger values come first; d must hold a Number.
     */
    override fun invoke(o1: f_2<*, *>, o2: f_2<*, *>): Int =
        (o2.d as Number).toFloat().compareTo((o1.d as Number).toFloat())
}
