package app.layout.parser

/** The layout readers' name for [expressions.Expression]. */
typealias Expression<T> = expressions.Expression<T>
