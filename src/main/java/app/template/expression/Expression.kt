package app.template.expression

/** The property reader's name for [expressions.Expression]. */
typealias Expression<T> = expressions.Expression<T>
