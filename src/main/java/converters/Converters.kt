/*
 * Lambdas that turn a raw JSON value into a field's value; each casts first, so a wrong input type
 * fails before any conversion runs.
 */
package converters

import android.graphics.Color
import android.net.Uri

/** Converters from a JSON value to a field's type; a value of the wrong type throws ClassCastException. */
object Converters {
    /**
     * Yields a Long, and a fraction is truncated, so 3.9 gives 3.
     */
    @JvmField
    val NUMBER_TO_INT: (Any) -> Any? = { (it as Number).toLong() }

    @JvmField
    val NUMBER_TO_DOUBLE: (Any) -> Any? = { (it as Number).toDouble() }

    /** Takes a Boolean, or the numbers 0 and 1. */
    @JvmField
    val ANY_TO_BOOLEAN: (Any) -> Any? = {
        when (it) {
            is Boolean -> it
            is Number -> when (it.toInt()) {
                // The check runs after toInt, so 1.5 truncates to 1 and reads true, while 2
                // throws.
                0 -> false
                1 -> true
                else -> throw IllegalArgumentException("Unable to convert $it to boolean")
            }
            else -> throw ClassCastException("Unable to convert $it to boolean")
        }
    }

    @JvmField
    val STRING_TO_URI: (Any) -> Any? = { Uri.parse(it as String) }

    @JvmField
    val STRING_TO_COLOR_INT: (Any) -> Any? = { Color.parseColor(it as String) }
}
