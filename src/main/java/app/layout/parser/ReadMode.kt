/*
 * Gives Java callers static fields holding five TypeHelpers helpers under the short names the
 * layout readers use.
 */
package app.layout.parser

import readers.TypeHelpers

/** The layout readers' names for the type helpers of [TypeHelpers]. */
object ReadMode {
    @JvmField val INT = TypeHelpers.TYPE_HELPER_INT
    @JvmField val DOUBLE = TypeHelpers.TYPE_HELPER_DOUBLE
    @JvmField val BOOLEAN = TypeHelpers.TYPE_HELPER_BOOLEAN
    @JvmField val STRING = TypeHelpers.TYPE_HELPER_STRING
    @JvmField val COLOR = TypeHelpers.TYPE_HELPER_COLOR
}
