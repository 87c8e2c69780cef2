/*
 * Renames four type helpers without adding checks: RANGED accepts Long, BOUNDED Double, PLAIN
 * Boolean and TEXT String; no range or bound is checked.
 */
package jsonparsing

import readers.TypeHelpers

/** The field resolver's names for the type helpers of [TypeHelpers]. */
object ReadMode {
    @JvmField val RANGED = TypeHelpers.TYPE_HELPER_INT
    @JvmField val BOUNDED = TypeHelpers.TYPE_HELPER_DOUBLE
    @JvmField val PLAIN = TypeHelpers.TYPE_HELPER_BOOLEAN
    @JvmField val TEXT = TypeHelpers.TYPE_HELPER_STRING
}
