package com.cleversolutions.internal.mediation

import android.graphics.Bitmap
import android.view.View
import com.yandex.mobile.ads.R
import kotlin.jvm.internal.Ref

// Several small callbacks in one class; d selects the one that runs.
class h_2(val e: Any?, val f: Any?, val d: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (d) {
            10 -> { this.a((p1 as Number).toInt()); Unit }
            9 -> { this.a((p1 as Number).toInt()); Unit }
            3 -> {
                p1 as Bitmap
                @Suppress("UNCHECKED_CAST")
                (e as (Bitmap) -> Any?)(p1)
                (f as View).setTag(
                    R.id.bitmap_load_references_tag,
                    null
                )
                Unit
            }
            else -> Unit
        }
    }

    fun a(c: Int) {
        // 9 stores into an IntRef, other codes into an ObjectRef; f runs after the store either
        // way.
        if (d != 9) {
            @Suppress("UNCHECKED_CAST")
            (e as Ref.ObjectRef<Any?>).element = c
            @Suppress("UNCHECKED_CAST")
            (f as () -> Any?).invoke()
        } else {
            (e as Ref.IntRef).element = c
            @Suppress("UNCHECKED_CAST")
            (f as () -> Any?).invoke()
        }
    }
}
