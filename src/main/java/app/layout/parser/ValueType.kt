/*
 * Gives Java callers static fields holding four Converters entries under the names the layout
 * readers use.
 */
package app.layout.parser

import converters.Converters

/** The layout readers' names for the converters of [Converters]. */
object ValueType {
    @JvmField val TO_INT = Converters.NUMBER_TO_INT
    @JvmField val TO_DOUBLE = Converters.NUMBER_TO_DOUBLE
    @JvmField val TO_BOOLEAN = Converters.ANY_TO_BOOLEAN
    @JvmField val TO_COLOR = Converters.STRING_TO_COLOR_INT
}
