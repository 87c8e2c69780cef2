/*
 * Packs several one-argument lambdas into one class: invoke switches on kind, and what target and
 * extra hold depends on that kind. Kinds 9 and 10 turn the argument into an Int and pass it to
 * store. Kind 3 hands a Bitmap to target, then clears a tag on the extra view. Any other kind
 * returns Unit and does nothing.
 */
package com.cleversolutions.internal.mediation

import android.graphics.Bitmap
import android.view.View
import com.yandex.mobile.ads.R
import kotlin.jvm.internal.Ref

// Several small callbacks in one class; kind selects the one that runs.
class CallbackDispatcher(val target: Any?, val extra: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // p1 must be a Number; toInt truncates, so 2.9 stores 2.
            10 -> { this.store((p1 as Number).toInt()); Unit }
            9 -> { this.store((p1 as Number).toInt()); Unit }
            3 -> {
                p1 as Bitmap
                @Suppress("UNCHECKED_CAST")
                (target as (Bitmap) -> Any?)(p1)
                (extra as View).setTag(
                    R.id.bitmap_load_references_tag,
                    null
                )
                Unit
            }
            else -> Unit
        }
    }

    fun store(value: Int) {
        // 9 stores into an IntRef, other codes into an ObjectRef; extra runs after the store either
        // way.
        if (kind != 9) {
            @Suppress("UNCHECKED_CAST")
            (target as Ref.ObjectRef<Any?>).element = value
            @Suppress("UNCHECKED_CAST")
            (extra as () -> Any?).invoke()
        } else {
            (target as Ref.IntRef).element = value
            @Suppress("UNCHECKED_CAST")
            (extra as () -> Any?).invoke()
        }
    }
}
