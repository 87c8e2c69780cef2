package com.cleversolutions.internal.services

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.appset.AppSetIdInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/** Dispatches to one of several small callbacks selected by [kind]. */
@Suppress("warnings")
class LambdaDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Branches 13 to 15 return a String and every other branch returns Unit. Any other kind
     * falls to the last branch and resumes the target continuation. A target of the wrong
     * type for its kind throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val info = p1 as AppSetIdInfo?
            val cache = target as AppInfoCache
            // A null info also overwrites any earlier appSetId with null.
            cache.appSetId = info?.id
            if (AdsRegistry.debugMode) {
                Log.d("CAS", "Apply App Set ID: ${cache.appSetId}")
            }
            Unit
        }
        12 -> {
            (p1 as RecyclerView).setRecycledViewPool(target as RecyclerView.RecycledViewPool)
            Unit
        }
        // A collection containing itself prints a marker here instead of recursing without end. A
        // null element prints "null".
        13 -> if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()
        14 -> (target as String) + (p1 as String)
        // The range end is inclusive, so "abcdef" with 1..3 gives "bcd".
        15 -> (target as CharSequence).substring(p1 as IntRange)
        else -> {
            (target as Continuation<Unit>).resume(Unit)
            Unit
        }
    }
}
