/*
 * Tests the expression language end to end. Raw text is tokenized by TokenStream, parsed by
 * DivVisitor.parseExpression and evaluated against a resolver holding three variables and two
 * functions. The tests cover each kind of expression, operator precedence and associativity, and
 * the messages of syntax and evaluation errors. They also cover how createTransition turns
 * transition data into Android transitions.
 */
package div.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import evaluable.EvalException;
import expressions.Expression.ConstantExpression;
import expressions.ExpressionResolver;
import kotlin.jvm.functions.Function1;
import model.EasingType;
import model.SlideEdge;
import model.TransitionData;
import model.TransitionType;
import token.TokenStream;
import transition.SlideTransition;

/** Expressions tokenized, parsed by DivVisitor and evaluated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpressionTest {

    /**
     * Built once in the constructor, so every test evaluates against the same variables, x, flag
     * and name, and the same functions, len and max.
     */
    private final ExpressionResolver resolver;

    public ExpressionTest() {
        Map<String, Object> variables = new HashMap<>();
        variables.put("x", 10L);
        variables.put("flag", true);
        variables.put("name", "Ann");
        Map<String, Function1<List<?>, Object>> functions = new HashMap<>();
        // len takes a string and returns its length as a Long, the same type integer literals
        // evaluate to.
        functions.put("len", args -> (long) ((String) args.get(0)).length());
        // max casts both arguments to Long, so it takes only integer values; max(1, len('abcde'))
        // gives 5.
        functions.put("max", args -> Math.max((Long) args.get(0), (Long) args.get(1)));
        resolver = new ExpressionResolver(variables::get, (Map) functions);
    }

    private Object eval(String raw) {
        // Parses anew on each call. Errors from parsing and from evaluating both surface as
        // EvalException, which error relies on.
        return DivVisitor.parseExpression(new TokenStream(raw)).evaluate(resolver);
    }

    private String error(String raw) {
        return assertThrows(EvalException.class, () -> eval(raw)).getMessage();
    }

    @Test
    public void eachKindEvaluates() {
        assertEquals(1L, eval("@{1}"));
        assertEquals(2.5, eval("@{2.5}"));
        assertEquals("a b", eval("@{'a b'}"));
        assertEquals(10L, eval("@{x}"));
        assertEquals(-10L, eval("@{-x}"));
        assertEquals(false, eval("@{!flag}"));
        assertEquals(7L, eval("@{1 + 2 * 3}"));
        assertEquals(9L, eval("@{(1 + 2) * 3}"));
        assertEquals(true, eval("@{x > 5 && x <= 10}"));
        // || stops at a true left side, so the undefined variable missing is never read.
        assertEquals(true, eval("@{x == 10 || missing}"));
        assertEquals("big", eval("@{x > 5 ? 'big' : 'small'}"));
        // Text outside @{} is kept and the value is spliced in: "Hello " + "Ann" + "!".
        assertEquals("Hello Ann!", eval("Hello @{name}!"));
        // A string literal can hold its own @{}, which is evaluated too, giving "n=10".
        assertEquals("n=10", eval("@{'n=@{x}'}"));
        assertEquals(5L, eval("@{max(1, len('abcde'))}"));
        // The dot form passes the receiver as the first argument, so 'abc'.len() is len('abc') =
        // 3.
        assertEquals(3L, eval("@{'abc'.len()}"));
    }

    @Test
    public void precedenceAndAssociativity() {
        // Left-associative: (10 - 4) - 3 = 3, not 10 - (4 - 3) = 9.
        assertEquals(3L, eval("@{10 - 4 - 3}"));
        // The ternary groups to the right: false ? 1 : (true ? 2 : 3) gives 2.
        assertEquals(2L, eval("@{false ? 1 : true ? 2 : 3}"));
        // == binds looser than + and tighter than &&.
        assertEquals(true, eval("@{1 + 1 == 2 && 'a' != 'b'}"));
        // && stops at a false left side, so missing is never read.
        assertEquals(false, eval("@{false && missing}"));
    }

    @Test
    public void syntaxAndEvaluationErrors() {
        assertEquals("Expression expected", error("@{1 +}"));
        assertEquals("Expression expected", error("@{len(,)}"));
        assertEquals("':' expected in ternary-if-else expression", error("@{flag ? 1 2}"));
        // Evaluation errors are checked by their end or by a part of the message, not in full.
        assertTrue(error("@{1 / 0}").endsWith("Division by zero is not supported."));
        assertTrue(error("@{missing}").endsWith("Variable 'missing' is missing."));
        assertTrue(error("@{1 + 'a'}").contains("different types"));
        // A non-boolean condition is an error rather than being treated as true or false.
        assertTrue(error("@{1 ? 2 : 3}").contains("Ternary"));
        assertTrue(error("@{nope()}").contains("Unknown function name: nope."));
        assertTrue(error("@{'abc}").contains("Missing closing quote"));
    }

    @Test
    public void transitionsAreBuiltFromEvaluatedData() {
        // ConstantExpression wraps fixed values, so building these transitions reads no variables
        // from the resolver.
        TransitionData fade = new TransitionData(new ConstantExpression<>(TransitionType.FADE), null, null, null,
                new ConstantExpression<>(100L), new ConstantExpression<>(EasingType.LINEAR));
        TransitionData slide = new TransitionData(new ConstantExpression<>(TransitionType.TRANSLATE),
                new ConstantExpression<>(20.0), null, null, new ConstantExpression<>(100L),
                new ConstantExpression<>(EasingType.EASE));
        TransitionData set = new TransitionData(new ConstantExpression<>(TransitionType.SET), null, null,
                Arrays.asList(fade, slide), new ConstantExpression<>(300L), new ConstantExpression<>(EasingType.EASE_IN));
        // The set's 300 ms duration replaces the children's 100 ms: both the set and the slide
        // child report 300.
        TransitionSet built = (TransitionSet) DivVisitor.createTransition(set, SlideEdge.LEFT, true, resolver);
        assertEquals(300L, built.getDuration());
        assertTrue(built.getTransitionAt(0) instanceof Fade);
        Transition child = built.getTransitionAt(1);
        // The TRANSLATE child becomes a SlideTransition whose distance is the evaluated 20.
        assertEquals(20f, ((SlideTransition) child).distance, 0f);
        assertEquals(300L, child.getDuration());

        TransitionData none = new TransitionData(new ConstantExpression<>(TransitionType.NO_ANIMATION), null, null,
                null, new ConstantExpression<>(100L), new ConstantExpression<>(EasingType.LINEAR));
        // NO_ANIMATION yields no transition at all: null, not an empty set.
        assertNull(DivVisitor.createTransition(none, SlideEdge.TOP, false, resolver));
    }
}
