package com.cleversolutions.internal.mediation

// Orders pairs by their float second value, highest first.
object DescendingPairComparator : (Pair<*, *>, Pair<*, *>) -> Int {
    /**
     * Arguments are swapped so larger values come first; second must hold a Number.
     */
    override fun invoke(o1: Pair<*, *>, o2: Pair<*, *>): Int =
        (o2.second as Number).toFloat().compareTo((o1.second as Number).toFloat())
}
