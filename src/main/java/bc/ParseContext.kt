package bc

/** The layout readers' name for [environment.ParseContext]. */
typealias ParseContext = environment.ParseContext
