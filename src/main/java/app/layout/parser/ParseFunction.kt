package app.layout.parser

/** A field reader called with the key, the JSON object and the parse context, untyped. */
typealias ParseFunction = Function3<Any?, Any?, Any?, Any?>
