/*
 * Defines the logger that collects non-fatal parse errors and the context that carries it to every
 * field reader.
 */
package environment

/** Receives the errors of optional fields, which are skipped instead of failing the read. */
fun interface ParseLogger {
    fun logError(e: Exception)
}

/** What every field reader and creator is given besides the JSON. */
open class ParseContext(val logger: ParseLogger) {
    /** The same logger, for callers that ask for it by call. */
    fun logger(): ParseLogger = logger
}
