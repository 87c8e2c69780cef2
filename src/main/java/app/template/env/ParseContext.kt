package app.template.env

/** The property reader's name for [environment.ParseContext]. */
typealias ParseContext = environment.ParseContext
