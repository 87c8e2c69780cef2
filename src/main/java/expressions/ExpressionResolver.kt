/*
 * Evaluation looks names up here: getVariable forwards to the ColorParser given at construction,
 * and callFunction applies a function found by exact name to the argument list.
 */
package expressions

import evaluable.EvalException

/** Gives a variable's current value by name, or null when there is no such variable. */
fun interface ColorParser {
    fun get(variableName: String): Any?
}

/** What expressions are evaluated against: the variables and the functions they may call. */
open class ExpressionResolver(
    @JvmField val variables: ColorParser,
    @JvmField val functions: Map<String, (List<Any>) -> Any> = emptyMap(),
) {
    fun getVariable(name: String): Any? = variables.get(name)

    fun callFunction(name: String, arguments: List<Any>): Any {
        // Any name not in the map, including every name when the map is empty, throws
        // EvalException before anything runs.
        val function = functions[name] ?: throw EvalException("Unknown function name: $name.")
        return function(arguments)
    }
}
