package app.layout.parser

/** The layout readers' name for [environment.ParseContext]. */
typealias ParseContext = environment.ParseContext
