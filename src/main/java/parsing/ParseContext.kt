package parsing

/** The field resolver's name for [environment.ParseContext]. */
typealias ParseContext = environment.ParseContext
