/*
 * Defines the failure codes for reading template fields and an unchecked exception that carries
 * one of them with an optional cause. It also defines two single-method validator interfaces that
 * Kotlin lambdas can implement.
 */
package validation

/** Why a template field could not be read or resolved. */
enum class ErrorCode {
    MISSING_VALUE,
    INVALID_VALUE,
    TYPE_MISMATCH,
    MISSING_VARIABLE,
}

/** A field read or resolve failure; [code] says why. */
class ValidationResult(@JvmField val code: ErrorCode, message: String, cause: Throwable? = null) :
    RuntimeException(message, cause)

/** Checks one parsed value. */
fun interface ValueValidator {
    fun isValidValue(value: Any): Boolean
}

/** Checks a parsed list as a whole. */
fun interface ListValidator {
    fun isValid(list: List<*>): Boolean
}
