/*
 * Turns an expression string into a flat list of tokens and lets a parser walk that list.
 * tokenize() runs a private Lexer that appends everything to one output list. A string wrapped
 * wholly in "@{...}" becomes the bare expression's tokens. Anything else becomes a template framed
 * by StringStart and StringEnd, with each embedded expression framed by StringSeparator and
 * StringDelimiter. TokenStream keeps a single read position that peek(), next() and skip() share.
 * Tokens without parameters are singleton objects, so they can be compared by identity.
 */
package token

import evaluable.EvalException

/** One lexical unit of an expression, as DivVisitor's parser reads it. */
abstract class Token

/** A number, boolean or string value written in the expression. */
class LiteralToken(@JvmField val value: Any) : Token()

/**
 * A name that is neither true nor false and whose next non-blank character is not "(", such as the
 * x in "x + 1".
 */
class VariableToken(@JvmField val name: String) : Token()

/** A function name; the tokenizer emits it only when "(" follows. */
class FunctionToken(@JvmField val name: String) : Token()

/** A binary operator; [symbol] says which one. */
abstract class BinaryOperator(@JvmField val symbol: String) : Token()

/** "+" or "-". */
class AdditiveOperator(symbol: String) : BinaryOperator(symbol)

/** "*", "/" or "%". */
class MultiplicativeOperator(symbol: String) : BinaryOperator(symbol)

/** "==" or "!=". */
class EqualityOperator(symbol: String) : BinaryOperator(symbol)

/** "<", "<=", ">" or ">=". */
class RelationalOperator(symbol: String) : BinaryOperator(symbol)

object LogicalAndOperator : BinaryOperator("&&")

object LogicalOrOperator : BinaryOperator("||")

/** Method call on the value to its left: "a.f(b)". */
object DotOperator : BinaryOperator(".")

abstract class UnaryOperator(@JvmField val symbol: String) : Token()

/** A prefix "+", "-" or "!". */
class UnaryMarker(symbol: String) : UnaryOperator(symbol)

object OpenParenToken : Token()

object CloseParenToken : Token()

object CommaToken : Token()

object QuestionToken : Token()

object ColonToken : Token()

/** Opening quote of a string template. */
object StringStart : Token()

/** Closing quote of a string template. */
object StringEnd : Token()

/** "@{" before an expression embedded in a string template. */
object StringSeparator : Token()

/** "}" after an expression embedded in a string template. */
object StringDelimiter : Token()

/**
 * The tokens of one expression and the read position in them. Reading past the end fails with
 * EvalException, as any other syntax error does.
 */
class TokenStream(@JvmField val tokens: List<Token>, @JvmField val rawExpression: String) {
    /**
     * skip() advances without any check and can pass the end; the next peek() or next() then
     * throws.
     */
    @JvmField
    var position = 0

    /**
     * Tokenizes [rawExpression]: "@{expr}" is the expression itself; any other text is a string
     * template whose "@{...}" parts are expressions.
     */
    constructor(rawExpression: String) : this(tokenize(rawExpression), rawExpression)

    fun hasNext(): Boolean = position < tokens.size

    fun peek(): Token = tokens.getOrNull(position) ?: throw EvalException("Unexpected end of expression")

    fun next(): Token = peek().also { position++ }

    fun skip() {
        position++
    }

    private class Lexer(val text: String) {
        var i = 0
        val out = ArrayList<Token>()

        fun fail(what: String): Nothing = throw EvalException("$what at $i in '$text'")

        /** Reads an expression up to an unmatched "}" or the end; returns true at a "}". */
        fun expression(): Boolean {
            // A closing "}" is left unread: template() consumes it, and tokenize() checks its
            // index to see whether it is the last character.
            while (i < text.length) {
                val c = text[i]
                when {
                    c.isWhitespace() -> i++
                    c == '}' -> return true
                    c.isDigit() -> number()
                    c.isLetter() || c == '_' -> name()
                    c == '\'' -> quoted()
                    else -> operator(c)
                }
            }
            return false
        }

        private fun number() {
            val start = i
            while (i < text.length && text[i].isDigit()) i++
            if (i + 1 < text.length && text[i] == '.' && text[i + 1].isDigit()) {
                i++
                while (i < text.length && text[i].isDigit()) i++
                out.add(LiteralToken(text.substring(start, i).toDouble()))
            } else {
                out.add(LiteralToken(text.substring(start, i).toLong()))
            }
        }

        private fun name() {
            val start = i
            while (i < text.length && (text[i].isLetterOrDigit() || text[i] == '_')) i++
            val name = text.substring(start, i)
            // Looks past blanks without moving i, so "max (a)" still yields FunctionToken("max");
            // expression() skips the blanks afterwards.
            var j = i
            while (j < text.length && text[j].isWhitespace()) j++
            out.add(
                when {
                    name == "true" || name == "false" -> LiteralToken(name == "true")
                    j < text.length && text[j] == '(' -> FunctionToken(name)
                    else -> VariableToken(name)
                }
            )
        }

        private fun operator(c: Char) {
            // Two-character operators are tried first, so "<=" and "!=" are never split into "<"
            // or "!" plus another token. A lone "=", "&" or "|" falls through to the failure
            // below.
            val two = if (i + 1 < text.length) text.substring(i, i + 2) else ""
            val token = when {
                two == "&&" -> LogicalAndOperator
                two == "||" -> LogicalOrOperator
                two == "==" || two == "!=" -> EqualityOperator(two)
                two == "<=" || two == ">=" -> RelationalOperator(two)
                else -> null
            }
            if (token != null) {
                out.add(token)
                i += 2
                return
            }
            // In "a - -1", the first minus follows a VariableToken and becomes AdditiveOperator;
            // the second follows an operator and becomes UnaryMarker.
            val previous = out.lastOrNull()
            // A sign is unary at the start, after another operator and after "(", "," "?" or ":".
            val afterOperand = previous is LiteralToken || previous is VariableToken ||
                previous === CloseParenToken || previous === StringEnd
            out.add(
                when (c) {
                    '+', '-' -> if (afterOperand) AdditiveOperator(c.toString()) else UnaryMarker(c.toString())
                    '!' -> UnaryMarker("!")
                    '*', '/', '%' -> MultiplicativeOperator(c.toString())
                    '<', '>' -> RelationalOperator(c.toString())
                    '(' -> OpenParenToken
                    ')' -> CloseParenToken
                    ',' -> CommaToken
                    '?' -> QuestionToken
                    ':' -> ColonToken
                    '.' -> DotOperator
                    else -> fail("Unexpected character '$c'")
                }
            )
            i++
        }

        /** A quoted string: a plain literal, or a template when it holds "@{". */
        private fun quoted() {
            i++
            val start = out.size
            out.add(StringStart)
            template('\'')
            // template() stops only at the closing quote or at the end of input, so reaching the
            // end here means the quote was never closed.
            if (i >= text.length) fail("Missing closing quote")
            i++
            out.add(StringEnd)
            // parts is a live view of out, so clearing it removes the tokens just added. 'abc'
            // collapses to the single LiteralToken("abc") and '' to LiteralToken(""), while
            // 'a@{b}' keeps its full framed template.
            val parts = out.subList(start, out.size)
            if (parts.size == 3 && parts[1] is LiteralToken) {
                val literal = parts[1]
                parts.clear()
                out.add(literal)
            } else if (parts.size == 2) {
                parts.clear()
                out.add(LiteralToken(""))
            }
        }

        /** Reads text and "@{...}" parts up to [end] (or the end of input when end is null). */
        fun template(end: Char?) {
            val text = StringBuilder()
            // With end null the comparison never matches, so the whole remaining input is read.
            while (i < this.text.length && this.text[i] != end) {
                val c = this.text[i]
                // A backslash adds the next character as plain text, so "\'" is a quote inside the
                // string and "\@{" is literal text rather than an expression. A backslash as the
                // last character is kept as itself.
                if (c == '\\' && i + 1 < this.text.length) {
                    text.append(this.text[i + 1])
                    i += 2
                } else if (this.text.startsWith("@{", i)) {
                    // Pending text is emitted before the separator, and the isNotEmpty checks mean
                    // "@{a}@{b}" has no empty literal between its parts.
                    if (text.isNotEmpty()) out.add(LiteralToken(text.toString()))
                    text.setLength(0)
                    out.add(StringSeparator)
                    i += 2
                    // The embedded expression must reach a "}"; in "x @{a" it runs out of input
                    // and fails.
                    if (!expression()) fail("Missing '}'")
                    i++
                    out.add(StringDelimiter)
                } else {
                    text.append(c)
                    i++
                }
            }
            if (text.isNotEmpty()) out.add(LiteralToken(text.toString()))
        }
    }

    companion object {
        @JvmStatic
        fun tokenize(rawExpression: String): List<Token> {
            val lexer = Lexer(rawExpression)
            if (rawExpression.startsWith("@{")) {
                lexer.i = 2
                // The fast path holds only when the first unmatched "}" is the last character.
                // "@{a}" gives just VariableToken(a), while "@{a} b" is read again from the start
                // as a template. An error thrown inside expression() is not retried.
                if (lexer.expression() && lexer.i == rawExpression.length - 1) return lexer.out
                lexer.i = 0
                lexer.out.clear()
            }
            lexer.out.add(StringStart)
            lexer.template(null)
            lexer.out.add(StringEnd)
            return lexer.out
        }
    }
}
