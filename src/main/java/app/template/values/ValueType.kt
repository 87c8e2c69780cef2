package app.template.values

import converters.Converters
import readers.JsonParser

/** The property reader's names for the converters of [Converters]. */
object ValueType {
    @JvmField val TEXT = JsonParser.IDENTITY_CONVERTER
    @JvmField val LIST = JsonParser.IDENTITY_CONVERTER
    @JvmField val NUMBER = Converters.NUMBER_TO_DOUBLE
}
