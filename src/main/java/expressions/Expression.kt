/*
 * Represents a field value that is either fixed or computed from an expression text. The mutable
 * form parses its text into an EvalNode once and caches it, then evaluates that node against the
 * resolver. The result is passed through JsonParser.checkValue with the converter, validator and
 * type helper.
 */
package expressions

import div.core.DivVisitor
import environment.ParseLogger
import evaluable.EvalException
import evaluable.EvalNode
import readers.JsonParser
import readers.TypeHelper
import token.TokenStream
import validation.ErrorCode
import validation.ValidationResult
import validation.ValueValidator

/** A template field value: a constant, or an "@{...}" text evaluated against a resolver. */
abstract class Expression<out T : Any> {
    abstract fun evaluate(resolver: ExpressionResolver): T

    class ConstantExpression<out T : Any>(@JvmField val value: T) : Expression<T>() {
        override fun evaluate(resolver: ExpressionResolver): T = value
    }

    /**
     * Parsed on first use. A result that fails the converter, type check or validator is replaced
     * by [defaultValue] (and logged) when there is one; otherwise the error is thrown.
     */
    class MutableExpression<out T : Any>(
        @JvmField val key: String,
        @JvmField val rawExpression: String,
        private val converter: ((Any) -> Any?)?,
        private val validator: ValueValidator,
        private val logger: ParseLogger,
        private val typeHelper: TypeHelper<T>,
        private val defaultValue: Expression<T>?,
    ) : Expression<T>() {
        private var node: EvalNode? = null

        override fun evaluate(resolver: ExpressionResolver): T =
            try {
                val value = try {
                    // Parsing happens on the first evaluate and the node is reused after that; a
                    // parse error is not cached, so it recurs on each call.
                    val parsed = node ?: DivVisitor.parseExpression(TokenStream(rawExpression)).also { node = it }
                    parsed.evaluate(resolver)
                } catch (e: EvalException) {
                    // Evaluation errors become a ValidationResult so the fallback below handles
                    // them like a failed check.
                    throw ValidationResult(ErrorCode.INVALID_VALUE, e.message ?: rawExpression, e)
                }
                JsonParser.checkValue(key, value, converter, validator, typeHelper)
            } catch (e: ValidationResult) {
                // The default is itself evaluated against the same resolver.
                if (defaultValue == null) throw e
                logger.logError(e)
                defaultValue.evaluate(resolver)
            }
    }
}
