package app.template.json

import readers.TypeHelpers

/** The property reader's names for the type helpers of [TypeHelpers]. */
object ReadMode {
    @JvmField val TEXT = TypeHelpers.TYPE_HELPER_STRING
    @JvmField val LIST = TypeHelpers.TYPE_HELPER_STRING
    @JvmField val NUMBER = TypeHelpers.TYPE_HELPER_DOUBLE
}
