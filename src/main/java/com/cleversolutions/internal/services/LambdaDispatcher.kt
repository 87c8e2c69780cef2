package com.cleversolutions.internal.services

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.disposable.Disposable
import app.disposable.NullSkippingIterator
import callbacks.ChangeCallbacks
import com.google.android.gms.appset.AppSetIdInfo
import com.yandex.div.core.view2.divs.widgets.DivGridLayout
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.internal.widget.EllipsizedTextView
import com.yandex.div.internal.widget.FrameContainerLayout
import com.yandex.mobile.ads.R
import core.DataTag
import core.TokenHandler
import drawables.LoadableImageDrawable
import errors.DetailsView
import errors.ErrorCollector
import errors.ErrorCollectors
import errors.ErrorView
import errors.ErrorViewCallback
import errors.ErrorViewController
import errors.ErrorViewModel
import errors.ObserverSubscription
import expressions.ExpressionResolver
import pager.InterceptTouchListener
import utils.SizeUtils
import variables.Variable
import java.util.regex.PatternSyntaxException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/** Dispatches to one of several small callbacks selected by [kind]. */
@Suppress("warnings")
class LambdaDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 8 sets the ellipsis, and every other kind replaces the whole text.
     */
    fun applyText(text: CharSequence) {
        when (kind) {
            8 -> (target as EllipsizedTextView).ellipsis = text
            else -> (target as TextView).setText(text, TextView.BufferType.NORMAL)
        }
    }

    /**
     * Branches 13 to 15 return a String and every other branch returns Unit. Any kind outside
     * 0..15 falls to the last branch and resumes the target continuation. A target of the wrong
     * type for its kind throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val info = p1 as AppSetIdInfo?
            val cache = target as AppInfoCache
            // A null info also overwrites any earlier appSetId with null.
            cache.appSetId = info?.id
            if (Session.isDebugMode) {
                Log.d("CAS", "Apply App Set ID: ${cache.appSetId}")
            }
            Unit
        }
        1 -> {
            val v = p1 as Variable
            val resolver = target as ExpressionResolver
            val expressions = resolver.expressionsByVariable[v.name]
            if (expressions != null) {
                for (expression in expressions) {
                    // The cache entry is removed before observers run, so they evaluate again
                    // instead of reading the old value. Expressions without observers are still
                    // invalidated.
                    resolver.cache.remove(expression)
                    val observers = resolver.observersByExpression[expression] ?: continue
                    // Null entries in the observer list are skipped.
                    val iterator = NullSkippingIterator(observers)
                    while (iterator.hasNext()) {
                        (iterator.next() as () -> Any?).invoke()
                    }
                }
            }
            Unit
        }
        2 -> {
            val variableName = p1 as String
            val holder = (target as ChangeCallbacks).observers
            // Copy under lock so callbacks run without holding it
            val list = synchronized(holder.a) {
                (holder.a as Iterable<*>).toList()
            }
            for (callback in list) {
                (callback as (String) -> Any?).invoke(variableName)
            }
            Unit
        }
        3 -> {
            (target as TokenHandler).handler.removeCallbacksAndMessages(p1 as Map<*, *>)
            Unit
        }
        4 -> {
            val bitmap = p1 as Bitmap
            val drawable = target as LoadableImageDrawable
            // Bitmap and loaded flag are set before invalidateSelf so the redraw sees them.
            drawable.bitmap = bitmap
            drawable.isLoaded = true
            drawable.invalidateSelf()
            Unit
        }
        5 -> {
            val value = (p1 as Number).toLong()
            // Clamp the long value into the Int range
            val high = value shr 31
            (target as DivGridLayout).columnCount = if (high != 0L && high != -1L) {
                // shr 31 gives 0 for values in 0..Int.MAX_VALUE and -1 for negative Int values, so
                // any other result means overflow. For example, 3_000_000_000 becomes
                // Int.MAX_VALUE, -3_000_000_000 becomes Int.MIN_VALUE, and 7 stays 7.
                if (value > 0L) Int.MAX_VALUE else Int.MIN_VALUE
            } else {
                value.toInt()
            }
            Unit
        }
        6 -> {
            val e = p1 as Exception
            // Other exception types are ignored here.
            if (e is PatternSyntaxException) {
                val collector = target as ErrorCollector
                collector.errors.add(IllegalArgumentException("Invalid regex pattern '${e.pattern}'."))
                collector.notifyObservers()
            }
            Unit
        }
        7 -> {
            (target as DivPagerView).onInterceptTouchEventListener =
                if (p1 as Boolean) InterceptTouchListener(1) else null
            Unit
        }
        8 -> {
            applyText(p1 as CharSequence)
            Unit
        }
        9 -> {
            applyText(p1 as CharSequence)
            Unit
        }
        10 -> {
            val model = p1 as ErrorViewModel
            val view = target as ErrorView
            val previous = view.currentModel
            val showDetails = model.showDetails
            val root = view.root
            // On the first model, or when showDetails flips, both child views are dropped so that
            // only the matching one is rebuilt below.
            if (previous == null || previous.showDetails != showDetails) {
                view.counterView?.let { root.removeView(it) }
                view.counterView = null
                view.detailsView?.let { root.removeView(it) }
                view.detailsView = null
            }
            val warningCount = model.warningCount
            val errorCount = model.errorCount
            if (showDetails) {
                if (view.detailsView == null) {
                    val details = DetailsView(
                        root.context,
                        ErrorViewCallback(view, 0),
                        ErrorViewCallback(view, 1)
                    )
                    root.addView(
                        details,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    view.detailsView = details
                }
                view.detailsView?.let { details ->
                    var text = model.warningDetails
                    val errorDetails = model.errorDetails
                    // Both counts positive gives the errors, a blank line, then the warnings. No
                    // warnings gives the errors only. Warnings alone keep the warning text.
                    if (errorCount > 0 && warningCount > 0) {
                        text = "$errorDetails\n\n$text"
                    } else if (warningCount <= 0) {
                        text = errorDetails
                    }
                    details.textView.text = text
                }
            } else {
                // The counter only exists while counterText is non-empty. An empty text removes
                // its container.
                val hasCounter = model.counterText.length > 0
                var background = R.drawable.error_counter_background
                if (hasCounter) {
                    if (view.counterView == null) {
                        val counter = AppCompatTextView(root.context)
                        counter.setBackgroundResource(R.drawable.error_counter_background)
                        counter.textSize = 12f
                        counter.setTextColor(Color.BLACK)
                        counter.gravity = Gravity.CENTER
                        counter.elevation = counter.resources.getDimension(R.dimen.div_shadow_elevation)
                        counter.setOnClickListener(androidx.navigation.b(view, 12))
                        val size = SizeUtils.dpToPx(24)
                        val params = ViewGroup.MarginLayoutParams(size, size)
                        val margin = SizeUtils.dpToPx(8)
                        params.topMargin = margin
                        params.leftMargin = margin
                        params.rightMargin = margin
                        params.bottomMargin = margin
                        val container = FrameContainerLayout(root.context)
                        container.addView(counter, params)
                        root.addView(
                            container,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        view.counterView = container
                    }
                } else {
                    view.counterView?.let { root.removeView(it) }
                    view.counterView = null
                }
                // Child 0 of the container is the counter text view added above.
                val counterText = view.counterView?.getChildAt(0) as? AppCompatTextView
                if (counterText != null) {
                    counterText.text = model.counterText
                    if (warningCount > 0 && errorCount > 0) {
                        background = R.drawable.warning_error_counter_background
                    } else if (warningCount > 0) {
                        background = R.drawable.warning_counter_background
                    }
                    counterText.setBackgroundResource(background)
                }
            }
            // Stored so the next call can compare showDetails against it.
            view.currentModel = model
            Unit
        }
        11 -> {
            val tag = p1 as DataTag
            val connection = (target as ErrorViewController).connection
            // Drop the previous subscription before binding a new collector
            (connection.e as Disposable?)?.close()
            val collector = (connection.a as ErrorCollectors).getOrCreate(tag.tag, tag.data)
            val observer = connection.f as (Any?, Any?) -> Any?
            collector.observers.add(observer)
            // The observer is called at once with the current state rather than waiting for the
            // next change.
            observer.invoke(collector.currentErrors, collector.currentWarnings)
            // Kept so the next tag closes this subscription first.
            connection.e = ObserverSubscription(collector, observer, 0)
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
