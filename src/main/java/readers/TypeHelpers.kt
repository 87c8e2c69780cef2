/*
 * Each TypeHelper pairs a default of a field's type with an exact is-check that never widens. An
 * Int 5 fails TYPE_HELPER_INT, which wants Long, and a Long fails TYPE_HELPER_COLOR, which wants
 * Int.
 */
package readers

import android.graphics.Color
import android.net.Uri

/** Tells whether a converted value has a field's type; [typeDefault] is a value of that type. */
class TypeHelper<out T : Any>(@JvmField val typeDefault: T, private val check: (Any) -> Boolean) {
    fun isTypeValid(value: Any): Boolean = check(value)
}

object TypeHelpers {
    @JvmField
    val TYPE_HELPER_INT = TypeHelper(0L) { it is Long }

    @JvmField
    val TYPE_HELPER_DOUBLE = TypeHelper(0.0) { it is Double }

    @JvmField
    val TYPE_HELPER_BOOLEAN = TypeHelper(false) { it is Boolean }

    @JvmField
    val TYPE_HELPER_STRING = TypeHelper("") { it is String }

    @JvmField
    val TYPE_HELPER_URI = TypeHelper(Uri.EMPTY) { it is Uri }

    @JvmField
    val TYPE_HELPER_COLOR = TypeHelper(Color.BLACK) { it is Int }
}
