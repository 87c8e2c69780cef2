/*
 * Exposes two existing converters under the parser's names, as static Java fields through
 * @JvmField.
 */
package types

import converters.Converters

/** The template field parser's names for the converters of [Converters]. */
object ValueType {
    @JvmField val ANY = Converters.NUMBER_TO_INT
    @JvmField val NUMBER = Converters.NUMBER_TO_DOUBLE
}
