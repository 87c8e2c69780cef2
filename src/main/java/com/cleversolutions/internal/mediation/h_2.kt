package com.cleversolutions.internal.mediation

import android.graphics.Bitmap
import android.text.InputType
import android.util.Log
import android.view.View
import com.cleversolutions.ads.bidding.e_2
import com.cleversolutions.internal.bidding.c_2
import com.yandex.div.core.widget.LoadableImageView
import com.yandex.div.internal.widget.tabs.ScrollableViewPager
import com.yandex.div.internal.widget.tabs.TabsLayout
import com.yandex.mobile.ads.R
import app.template.parse.a6_2
import app.template.parse.df
import app.template.parse.j3_2
import app.template.parse.o_2
import app.template.parse.s_2
import app.template.parse.v_2
import kotlin.jvm.internal.Ref
import app.ui.widget.u_2
import ua.t1_2

// Several small callbacks in one class; d selects the one that runs.
class h_2(val e: Any?, val f: Any?, val d: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (d) {
            13 -> { invoke(p1 as Throwable?); Unit }
            12 -> { invoke(p1 as Throwable?); Unit }
            11 -> {
                val p1 = (p1 as Number).toLong()
                (e as wa.f_2).j = p1
                val tabsAdapter = (f as TabsLayout).divTabsAdapter
                if (tabsAdapter != null) {
                    val w = tabsAdapter.w
                    if (w != null) {
                        // Clamping before toInt keeps huge values at the edge: 5_000_000_000
                        // becomes Int.MAX_VALUE instead of wrapping to 705_032_704.
                        p1.coerceIn(
                            Int.MIN_VALUE.toLong(),
                            Int.MAX_VALUE.toLong()
                        ).toInt().let {
                            // Only changes page when it differs, so repeated values trigger no
                            // extra animated scroll.
                            if ((w.d as ScrollableViewPager).currentItem != it) {
                                (w.d as ScrollableViewPager).setCurrentItem(it, true)
                            }
                        }
                    }
                }
                Unit
            }
            10 -> { this.a((p1 as Number).toInt()); Unit }
            9 -> { this.a((p1 as Number).toInt()); Unit }
            8 -> {
                p1 as df
                val _this = e as t1_2
                @Suppress("UNCHECKED_CAST")
                val item = f as ad.s_2<s_2>
                val visibilityChanges = _this.m
                // An item with no recorded state counts as not visible.
                val wasVisible = visibilityChanges[item.b] ?: false
                val needVisible = p1 != df.GONE
                val items = _this.k
                if (wasVisible == false && needVisible) {
                    // Inserting before the first entry with a larger a keeps items sorted by a; no
                    // such entry means append at the end.
                    var index = items.indexOfFirst { r -> r.a > item.a }
                    if (index == -1) index = items.size
                    items.add(index, item)
                    _this.notifyItemInserted(index)
                } else if (wasVisible && !needVisible) {
                    // Relies on the item being present in items whenever its recorded state is
                    // visible.
                    val index = items.indexOf(item)
                    items.removeAt(index)
                    _this.notifyItemRemoved(index)
                }
                // Stored after the change, so the next call compares against the current state.
                visibilityChanges[item.b] = needVisible
                Unit
            }
            7 -> {
                p1 as pa.f_2?
                @Suppress("UNCHECKED_CAST")
                (e as Ref.ObjectRef<pa.f_2?>).element = p1
                // The ref is updated even with null, but the view is touched only for a value.
                if (p1 != null) {
                    val view = f as xa.g_2
                    view.setText(p1.g())
                    view.setSelection(p1.d)
                }
                Unit
            }
            6 -> {
                p1 as a6_2
                val editTextView = f as xa.g_2
                // Mapping follows a6_2 declaration order, so reordering that enum changes the
                // input types.
                val action = when (p1.ordinal) {
                    0 -> InputType.TYPE_CLASS_TEXT
                    1 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    2 -> InputType.TYPE_CLASS_PHONE
                    3 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    4 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    5 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                    else -> throw NoWhenBranchMatchedException()
                }
                editTextView.inputType = action
                // Only multi-line text wraps, all other kinds scroll horizontally.
                editTextView.setHorizontallyScrolling(p1 != a6_2.MULTI_LINE_TEXT)
                Unit
            }
            5 -> { p1 as v_2; je.b.Q1(e as u_2, f as View); Unit }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (e as (j3_2) -> Any?)(f as j3_2)
                Unit
            }
            3 -> {
                p1 as Bitmap
                @Suppress("UNCHECKED_CAST")
                (e as (Bitmap) -> Any?)(p1)
                (f as LoadableImageView).setTag(
                    R.id.bitmap_load_references_tag,
                    null
                )
                Unit
            }
            2 -> {
                p1 as s_2
                if (p1 is o_2) {
                    @Suppress("UNCHECKED_CAST")
                    (e as ad.h_2<Any?>).apply {
                        addLast(p1.b.u.a(f as cc.g_2))
                    }
                }
                // Always true, even when nothing is added.
                true
            }
            1 -> {
                p1 as fb.j_2
                val currentPage = p1.b()
                @Suppress("UNCHECKED_CAST")
                val oldPage = e as Ref.ObjectRef<Any?>
                // Forwarding only on a change keeps the same page from being reported twice.
                if (oldPage.element != currentPage) {
                    oldPage.element = currentPage
                    @Suppress("UNCHECKED_CAST")
                    (f as ga.d_2<Any?>).a(currentPage)
                }
                Unit
            }
            0 -> {
                p1 as e_2
                if (p1 is c_2) {
                    @Suppress("UNCHECKED_CAST")
                    val failed = (e as ArrayList<e_2>)
                        .none {
                            // Matching uses the lowercased q; a warning is logged when no entry in
                            // e accepts it.
                            it.K(p1.q.lowercase(), p1.c)
                        }
                    if (failed) {
                        Log.println(
                            Log.WARN,
                            "CAS",
                            "${f as String?} [${p1.l()}] Cross mediation enable failed: ${p1.q}"
                        )
                    }
                    // True only for c_2 values, false for any other.
                    true
                } else false
            }
            else -> { invoke(p1 as Throwable?); Unit }
        }
    }

    fun invoke(e: Throwable?) {
        // 12 removes the callback, 13 passes state.f, every other d passes f.
        if (d != 12) {
            if (d != 13) {
                (this.e as kotlinx.coroutines.sync.g_2).b(f)
            } else {
                val state = f as kotlinx.coroutines.sync.c_2
                (this.e as kotlinx.coroutines.sync.g_2).b(state.f)
            }
        } else {
            (this.e as td.d_2).c.removeCallbacks(f as Runnable)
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
