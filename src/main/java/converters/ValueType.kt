/*
 * Aliases the Converters lambdas under the names the field parsers use, so several names share one
 * instance; toInteger and RANGED are the same Long converter.
 */
package converters

import readers.JsonParser

/** The field parsers' names for the converters of [Converters]. */
object ValueType {
    @JvmField val toNumber = Converters.NUMBER_TO_DOUBLE
    @JvmField val toInteger = Converters.NUMBER_TO_INT
    @JvmField val toText = JsonParser.IDENTITY_CONVERTER
    @JvmField val RANGED = Converters.NUMBER_TO_INT
    @JvmField val BOUNDED = Converters.NUMBER_TO_DOUBLE
    @JvmField val PLAIN = Converters.ANY_TO_BOOLEAN
}
