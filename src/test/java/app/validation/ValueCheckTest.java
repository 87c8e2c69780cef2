/*
 * Tests the validator classes, each built with a variant number that chooses its check: a number
 * range, a fraction range, non-empty text or a non-empty list. The check helper asserts one
 * accepted and one rejected value with a message naming the class. The list test runs every
 * ListValidator over a one-element and an empty list. The last test covers the casts and the null
 * reached by variants given the wrong value type.
 */
package app.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import validation.ListValidator;
import validation.ValueValidator;

/** Each value check accepts and rejects as written. */
public class ValueCheckTest {

    /**
     * The class name and value in each message show which of the many pairs failed.
     */
    private static void check(ValueValidator validator, Object accepted, Object rejected) {
        assertTrue(validator.getClass().getSimpleName() + " accepts " + accepted, validator.isValidValue(accepted));
        assertFalse(validator.getClass().getSimpleName() + " rejects " + rejected, validator.isValidValue(rejected));
    }

    @Test
    public void eachCheckAcceptsAndRejects() {
        // Non-negative numbers.
        check(new ChoiceValidator(0), 0L, -1L);
        check(new ConstraintRule(1), 0L, -1L);
        check(new CountRule(0), 3L, -3L);
        check(new LengthValidator(0), 0L, -1L);
        check(new MixedFallbackValidator(6), 0L, -1L);
        check(new MixedValueRule(1), 0L, -1L);
        // Long.MIN_VALUE proves the sign test covers the whole negative range, not just -1.
        check(new PermissiveValidator(7), 0L, Long.MIN_VALUE);
        check(new RangeValidator(0), 0L, -1L);
        check(new RuleValidator(0), 0L, -1L);
        check(new ScalarValueRule(1), 0L, -1L);
        check(new StrictValidator(12), 0L, -1L);
        check(new TextListRule(0), 0L, -1L);
        // Strictly positive numbers.
        check(new ConstraintRule(17), 1L, 0L);
        check(new CountRule(18), 1L, 0L);
        // Fractions from 0 to 1.
        check(new ChoiceValidator(5), 1.0, 1.0000001);
        // NaN fails the range comparisons, so it is rejected.
        check(new ConstraintRule(11), 0.0, Double.NaN);
        check(new CountRule(4), 0.5, -0.1);
        check(new LengthValidator(15), 1.0, 2.0);
        check(new MixedFallbackValidator(3), 0.0, -0.5);
        check(new PermissiveValidator(4), 1.0, 1.5);
        check(new RangeValidator(7), 0.5, 1.5);
        check(new RuleValidator(9), 0.25, -0.25);
        check(new ScalarValueRule(19), 0.75, 1.75);
        check(new StrictValidator(22), 0.0, 3.0);
        // Non-empty text.
        check(new ChoiceValidator(14), " ", "");
        check(new ConstraintRule(4), "a", "");
        check(new CountRule(26), "a", "");
        check(new LengthValidator(2), "a", "");
        check(new MixedFallbackValidator(12), "a", "");
        check(new MixedValueRule(5), "a", "");
        check(new PermissiveValidator(11), "a", "");
        check(new RuleValidator(16), "a", "");
        check(new ScalarValueRule(15), "a", "");
        check(new StrictValidator(5), "a", "");
        check(new TextListRule(5), "a", "");
    }

    @Test
    public void listChecksRejectOnlyEmptyLists() {
        ListValidator[] checks = {new ChoiceValidator(2), new ConstraintRule(2), new CountRule(3), new LengthValidator(1),
            new MixedFallbackValidator(1), new MixedValueRule(2), new PermissiveValidator(5), new RangeValidator(1),
            new RuleValidator(1), new StrictValidator(1), new TextListRule(1)};
        for (ListValidator check : checks) {
            // A list holding one null still has size 1 and passes. Only the element count is
            // checked.
            assertTrue(check.isValid(Collections.singletonList(null)));
            assertFalse(check.isValid(Collections.emptyList()));
        }
    }

    @Test
    public void wrongBoxAndDeadFunctionThrow() {
        // Number variants cast to Long, so a boxed Double throws ClassCastException.
        assertThrows(ClassCastException.class, () -> new ConstraintRule(1).isValidValue(1.0));
        assertThrows(ClassCastException.class, () -> new PermissiveValidator(99).isValidValue("a"));
        // The three-argument constructor always makes variant 0, a number check.
        assertTrue(new PermissiveValidator(4, new Services(), true).isValidValue(0L));
        assertThrows(NullPointerException.class, () -> new ChoiceValidator(0).invoke("x"));
    }
}
