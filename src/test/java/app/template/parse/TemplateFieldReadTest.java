/*
 * Tests the generated field readers (FieldReader, FieldResolver, JsonFieldParser, ParserFunction
 * and the shared string parser) against one ParseContext that collects logged errors and one
 * ExpressionResolver. Required fields throw a ValidationResult with an ErrorCode. Optional fields
 * log the error through the context and return their default. Expression text in @{...} is parsed
 * when read, but its value is checked only when it is evaluated against the resolver. The helpers
 * turn a thrown ValidationResult into its code, and wrap JSON parsing so it can run inside
 * lambdas.
 */
package app.template.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import div.core.DivVisitor;
import environment.ParseContext;
import evaluable.EvalException;
import expressions.Expression;
import expressions.ExpressionResolver;
import token.TokenStream;
import validation.ErrorCode;
import validation.ValidationResult;

/** Template fields read through the readers' own invoke, with checks and defaults. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TemplateFieldReadTest {

    /**
     * Every error passed to the context's logger lands here, so tests can count optional-field
     * failures and read their codes.
     */
    private final List<Exception> logged = new ArrayList<>();
    private final ParseContext env = new ParseContext(logged::add);
    /**
     * Only the variable h resolves, to 360. Any other name gives null, so expressions stay free of
     * outside state.
     */
    private final ExpressionResolver resolver = new ExpressionResolver(name -> name.equals("h") ? 360L : null,
            Collections.emptyMap());

    private static JSONObject json(String text) throws Exception {
        return new JSONObject(text);
    }

    /**
     * Returns the code of the ValidationResult the read throws. A read that returns normally fails
     * the test.
     */
    private static ErrorCode codeOf(Runnable read) {
        try {
            read.run();
        } catch (ValidationResult e) {
            return e.code;
        }
        fail("no error");
        return null;
    }

    @Test
    public void requiredNumberIsReadConvertedAndChecked() throws Exception {
        // A plain number is wrapped as an Expression whose value is the number as a Long (720L).
        Expression<?> height = (Expression<?>) FieldReader.RESOLUTION_HEIGHT_READER.invoke("height",
                json("{\"height\": 720}"), env);
        assertEquals(720L, height.evaluate(resolver));

        // Zero fails the positive check, text fails the number type and a missing key is
        // MISSING_VALUE. All of them throw on this required field.
        assertEquals(ErrorCode.INVALID_VALUE,
                codeOf(() -> FieldReader.RESOLUTION_HEIGHT_READER.invoke("height", uncheckedJson("{\"height\": 0}"), env)));
        assertEquals(ErrorCode.TYPE_MISMATCH,
                codeOf(() -> FieldReader.RESOLUTION_HEIGHT_READER.invoke("height", uncheckedJson("{\"height\": \"tall\"}"), env)));
        assertEquals(ErrorCode.MISSING_VALUE,
                codeOf(() -> FieldReader.RESOLUTION_HEIGHT_READER.invoke("height", uncheckedJson("{}"), env)));
        // Required-field failures are thrown, never logged.
        assertTrue(logged.isEmpty());
    }

    @Test
    public void expressionTextIsResolvedAndCheckedLater() throws Exception {
        // @{h * 2} with h = 360 evaluates to 720.
        Expression<?> height = (Expression<?>) FieldReader.RESOLUTION_HEIGHT_READER.invoke("height",
                json("{\"height\": \"@{h * 2}\"}"), env);
        assertEquals(720L, height.evaluate(resolver));

        // Reading succeeds because the value is not known yet. @{0 - h} gives -360, and the check
        // throws INVALID_VALUE only at evaluate.
        Expression<?> negative = (Expression<?>) FieldReader.RESOLUTION_HEIGHT_READER.invoke("height",
                json("{\"height\": \"@{0 - h}\"}"), env);
        assertEquals(ErrorCode.INVALID_VALUE, codeOf(() -> negative.evaluate(resolver)));
    }

    @Test
    public void optionalFieldLogsItsErrorAndFallsBackToTheDefault() throws Exception {
        // 2.5 is outside 0 to 1. This optional field logs INVALID_VALUE and returns the very same
        // default object rather than throwing.
        Object alpha = FieldReader.ALPHA_READER.invoke("alpha", json("{\"alpha\": 2.5}"), env);
        assertSame(VideoTemplate.ALPHA_DEFAULT_VALUE, alpha);
        assertEquals(1, logged.size());
        assertEquals(ErrorCode.INVALID_VALUE, ((ValidationResult) logged.get(0)).code);

        // 0.5 is in range, so a real Expression comes back and the log still holds only the
        // earlier error.
        Expression<?> half = (Expression<?>) FieldReader.ALPHA_READER.invoke("alpha", json("{\"alpha\": 0.5}"), env);
        assertEquals(0.5, half.evaluate(resolver));
        // A missing optional field is no error.
        assertSame(VideoTemplate.ALPHA_DEFAULT_VALUE, FieldReader.ALPHA_READER.invoke("alpha", json("{}"), env));
        assertEquals(1, logged.size());
    }

    @Test
    public void resolvedExpressionFallsBackToItsDefaultWhenInvalid() throws Exception {
        // The expression gives 6.0, outside the alpha range. Evaluation logs one error and returns
        // the default value 1.0 instead of throwing.
        Expression<?> alpha = (Expression<?>) FieldReader.ALPHA_READER.invoke("alpha",
                json("{\"alpha\": \"@{2.0 * 3.0}\"}"), env);
        assertEquals(1.0, alpha.evaluate(resolver));
        assertEquals(1, logged.size());
    }

    @Test
    public void malformedExpressionIsAnInvalidValue() throws Exception {
        // Unbalanced parentheses, whether around a sum or inside a call, make the parser throw
        // EvalException.
        assertThrows(EvalException.class, () -> DivVisitor.parseExpression(new TokenStream("@{(1 + 2}")));
        assertThrows(EvalException.class, () -> DivVisitor.parseExpression(new TokenStream("@{clamp(1, 2}")));

        // A dangling operator still yields an Expression, whose evaluation falls back to 1.0 and
        // logs INVALID_VALUE as the first error.
        Expression<?> alpha = (Expression<?>) FieldReader.ALPHA_READER.invoke("alpha",
                json("{\"alpha\": \"@{ratio +}\"}"), env);
        assertEquals(1.0, alpha.evaluate(resolver));
        assertEquals(ErrorCode.INVALID_VALUE, ((ValidationResult) logged.get(0)).code);
    }

    @Test
    public void wrongJsonTypeForStringOrObjectIsATypeMismatch() throws Exception {
        // A number where text is expected throws TYPE_MISMATCH from the required reader
        // FieldReader(1).
        assertEquals(ErrorCode.TYPE_MISMATCH,
                codeOf(() -> new FieldReader(1).invoke("s", uncheckedJson("{\"s\": 42}"), env)));
        // The object reader, given an array, returns null and logs TYPE_MISMATCH instead of
        // throwing.
        assertNull(FieldResolver.JSON_OBJECT_READER.invoke("p", json("{\"p\": [1]}"), env));
        assertEquals(ErrorCode.TYPE_MISMATCH, ((ValidationResult) logged.get(0)).code);
    }

    @Test
    public void enumObjectAndListFields() throws Exception {
        Expression<?> align = (Expression<?>) FieldReader.HORIZONTAL_ALIGNMENT_READER.invoke("a",
                json("{\"a\": \"center\"}"), env);
        assertEquals(HorizontalAlignment.CENTER, align.evaluate(resolver));
        // Text that names no enum constant gives null rather than a default.
        assertNull(FieldReader.HORIZONTAL_ALIGNMENT_READER.invoke("a", json("{\"a\": \"middle\"}"), env));

        JSONObject border = json("{\"border\": {\"corner_radius\": 4}}");
        assertEquals(4, ((Border) FieldReader.BORDER_READER.invoke("border", border, env)).json.getInt("corner_radius"));
        assertSame(VideoTemplate.BORDER_DEFAULT_VALUE, FieldReader.BORDER_READER.invoke("border", json("{}"), env));

        // Array items that are not objects are dropped, so [{"url":"a"}, 5] keeps one source.
        List<?> sources = (List<?>) FieldReader.VIDEO_SOURCES_READER.invoke("sources",
                json("{\"sources\": [{\"url\": \"a\"}, 5]}"), env);
        assertEquals(1, sources.size());
        // An empty array fails the non-empty list check and throws.
        assertEquals(ErrorCode.INVALID_VALUE,
                codeOf(() -> FieldReader.VIDEO_SOURCES_READER.invoke("sources", uncheckedJson("{\"sources\": []}"), env)));
    }

    @Test
    public void creatorBuildsAnEntityWithItsDefaults() throws Exception {
        // The creator reads every field of VisibilityAction. log_limit is missing, so it takes the
        // class default object.
        VisibilityAction action = (VisibilityAction) ParserFunction.VISIBILITY_ACTION_CREATOR.invoke(env,
                json("{\"log_id\": \"shown\", \"visibility_percentage\": 0}"));
        assertEquals("shown", action.logId);
        assertSame(VisibilityAction.LOG_LIMIT_DEFAULT_VALUE, action.logLimit);
        // Zero fails the percentage check, which is logged, and the default takes its place.
        assertEquals((Object) 50L, action.visibilityPercentage.evaluate(resolver));
        assertEquals(1, logged.size());
        // With neither field present the creator throws MISSING_VALUE rather than building a
        // partial entity.
        assertEquals(ErrorCode.MISSING_VALUE,
                codeOf(() -> ParserFunction.VISIBILITY_ACTION_CREATOR.invoke(env, uncheckedJson("{}"))));
    }

    @Test
    public void sharedStringParserReadsTheRequiredString() throws Exception {
        assertEquals("abc", ValueParser.Companion.getStringParser().invoke("s", json("{\"s\": \"abc\"}"), env));
    }

    @Test
    public void layoutReadersUseTheirDefaults() throws Exception {
        // A missing left inset returns the shared default Expression itself.
        Expression<?> left = (Expression<?>) app.layout.parser.JsonFieldParser.LEFT_READER.invoke("left",
                json("{}"), env);
        assertSame(EdgeInsets.LEFT_DEFAULT, left);
        // The number 1 is converted to the boolean true.
        Expression<?> flag = (Expression<?>) app.layout.parser.JsonFieldParser.FLAG_READER.invoke("f",
                json("{\"f\": 1}"), env);
        assertEquals(true, flag.evaluate(resolver));
        // An empty id string fails the reader's check with INVALID_VALUE.
        assertEquals(ErrorCode.INVALID_VALUE, codeOf(() ->
                app.layout.parser.JsonFieldParser.ID_READER.invoke("id", uncheckedJson("{\"id\": \"\"}"), env)));
    }

    /**
     * The JSONObject constructor throws a checked exception. Wrapping it in AssertionError lets
     * these calls sit inside the Runnable lambdas that codeOf takes.
     */
    private static JSONObject uncheckedJson(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
