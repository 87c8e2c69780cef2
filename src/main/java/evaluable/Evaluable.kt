/*
 * Evaluates a parsed expression tree. Each node computes its value from its children against an
 * ExpressionResolver, which supplies variables and functions. Operators demand matching types
 * instead of converting, so 1 + 1.0 fails. Every failure is raised through fail as an
 * EvalException that carries the node's source text.
 */
package evaluable

import expressions.ExpressionResolver
import token.BinaryOperator
import token.DotOperator
import token.FunctionToken
import token.LiteralToken
import token.LogicalAndOperator
import token.LogicalOrOperator
import token.UnaryOperator

/** Raised for a syntax error or a value that an operator cannot take. */
class EvalException(message: String) : RuntimeException(message)

/** A node of a parsed expression; [rawExpression] is the text it was parsed from. */
abstract class EvalNode(@JvmField val rawExpression: String) {
    abstract fun evaluate(resolver: ExpressionResolver): Any

    /**
     * Returns Nothing, so callers can use it on the right of ?: or as a when branch.
     */
    protected fun fail(reason: String): Nothing = throw EvalException("Failed to evaluate [$rawExpression]. $reason")
}

class ConstantNode(@JvmField val token: LiteralToken, rawExpression: String) : EvalNode(rawExpression) {
    override fun evaluate(resolver: ExpressionResolver): Any = token.value
}

class VariableNode(@JvmField val name: String, rawExpression: String) : EvalNode(rawExpression) {
    /**
     * A null from the resolver is treated as a missing variable.
     */
    override fun evaluate(resolver: ExpressionResolver): Any =
        resolver.getVariable(name) ?: fail("Variable '$name' is missing.")
}

class UnaryNode(
    @JvmField val operator: UnaryOperator,
    @JvmField val operand: EvalNode,
    rawExpression: String,
) : EvalNode(rawExpression) {
    override fun evaluate(resolver: ExpressionResolver): Any {
        val value = operand.evaluate(resolver)
        return when {
            operator.symbol == "!" && value is Boolean -> !value
            operator.symbol == "-" && value is Long -> -value
            operator.symbol == "-" && value is Double -> -value
            // Unary plus only checks the type and returns the value as it is.
            operator.symbol == "+" && (value is Long || value is Double) -> value
            else -> fail("A ${value.javaClass.simpleName} cannot follow '${operator.symbol}'.")
        }
    }
}

class BinaryNode(
    @JvmField val operator: BinaryOperator,
    @JvmField val left: EvalNode,
    @JvmField val right: EvalNode,
    rawExpression: String,
) : EvalNode(rawExpression) {
    override fun evaluate(resolver: ExpressionResolver): Any {
        val symbol = operator.symbol
        val a = left.evaluate(resolver)
        // The logical operators are matched by identity, so the tokens must be these shared
        // objects.
        if (operator === LogicalAndOperator || operator === LogicalOrOperator) {
            if (a !is Boolean) fail("'$symbol' must be called with boolean operands.")
            // The right side is evaluated only when the left side does not decide the result.
            if (a == (operator === LogicalOrOperator)) return a
            // For || with a false left side, the right value becomes the result, so false || x
            // returns x.
            return right.evaluate(resolver) as? Boolean ?: fail("'$symbol' must be called with boolean operands.")
        }
        if (operator === DotOperator) {
            // A dot is a method call with the left value as its first argument: a.f(b) calls f
            // with [a, b].
            val call = right as? FunctionCallNode ?: fail("A method call is expected after '.'.")
            return resolver.callFunction(call.token.name, listOf(a) + call.arguments.map { it.evaluate(resolver) })
        }
        val b = right.evaluate(resolver)
        // Types must match exactly, so mixing Long and Double fails even for ==.
        if (a.javaClass != b.javaClass) {
            fail("Operator '$symbol' cannot be applied to different types: ${a.javaClass.simpleName} and ${b.javaClass.simpleName}.")
        }
        when (symbol) {
            "==" -> return a == b
            "!=" -> return a != b
        }
        // String concatenation; String operators other than +, == and != fall through to the final
        // failure.
        if (symbol == "+" && a is String) return a + b
        // Long arithmetic wraps on overflow and / truncates, so 7 / 2 is 3 and -7 % 2 is -1.
        if (a is Long && b is Long) {
            return when (symbol) {
                "+" -> a + b
                "-" -> a - b
                "*" -> a * b
                "/" -> if (b == 0L) fail("Division by zero is not supported.") else a / b
                "%" -> if (b == 0L) fail("Division by zero is not supported.") else a % b
                "<" -> a < b
                "<=" -> a <= b
                ">" -> a > b
                else -> a >= b
            }
        }
        // A Double zero divisor is rejected like a Long one, so 1.0 / 0.0 fails instead of giving
        // Infinity.
        if (a is Double && b is Double) {
            return when (symbol) {
                "+" -> a + b
                "-" -> a - b
                "*" -> a * b
                "/" -> if (b == 0.0) fail("Division by zero is not supported.") else a / b
                "%" -> if (b == 0.0) fail("Division by zero is not supported.") else a % b
                "<" -> a < b
                "<=" -> a <= b
                ">" -> a > b
                else -> a >= b
            }
        }
        // Reached for Boolean operands with arithmetic or ordering symbols, such as true < false.
        fail("Operator '$symbol' cannot be applied to ${a.javaClass.simpleName} type.")
    }
}

class TernaryNode(
    @JvmField val condition: EvalNode,
    @JvmField val onTrue: EvalNode,
    @JvmField val onFalse: EvalNode,
    rawExpression: String,
) : EvalNode(rawExpression) {
    override fun evaluate(resolver: ExpressionResolver): Any {
        // A non-Boolean condition fails before either branch runs, and only the chosen branch is
        // evaluated.
        val test = condition.evaluate(resolver) as? Boolean
            ?: fail("Ternary must be called with a Boolean value as a condition.")
        return if (test) onTrue.evaluate(resolver) else onFalse.evaluate(resolver)
    }
}

class FunctionCallNode(
    @JvmField val token: FunctionToken,
    @JvmField val arguments: List<EvalNode>,
    rawExpression: String,
) : EvalNode(rawExpression) {
    /**
     * Arguments are evaluated left to right before the call.
     */
    override fun evaluate(resolver: ExpressionResolver): Any =
        resolver.callFunction(token.name, arguments.map { it.evaluate(resolver) })
}

/** Joins the values of its parts as text. */
class StringTemplateNode(@JvmField val parts: List<EvalNode>, rawExpression: String) : EvalNode(rawExpression) {
    /**
     * Each part's toString is used, so 2.0 prints as "2.0" and true as "true".
     */
    override fun evaluate(resolver: ExpressionResolver): Any =
        parts.joinToString("") { it.evaluate(resolver).toString() }
}
