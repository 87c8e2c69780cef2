/*
 * Several names share one helper: INTEGER, OPTIONAL and REQUIRED all accept only Long, and NUMBER
 * and LENIENT only Double. REQUIRED does not enforce that a field is present.
 */
package parsing

import readers.TypeHelpers

/** The field parsers' names for the type helpers of [TypeHelpers]. */
object ReadMode {
    @JvmField val TEXT = TypeHelpers.TYPE_HELPER_STRING
    @JvmField val NUMBER = TypeHelpers.TYPE_HELPER_DOUBLE
    @JvmField val INTEGER = TypeHelpers.TYPE_HELPER_INT

    // The template field parser's names.
    @JvmField val OPTIONAL = TypeHelpers.TYPE_HELPER_INT
    @JvmField val REQUIRED = TypeHelpers.TYPE_HELPER_INT
    @JvmField val LENIENT = TypeHelpers.TYPE_HELPER_DOUBLE
}
