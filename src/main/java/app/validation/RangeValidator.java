/*
 * Validates a value or a list by variant: test checks a Double in [0, 1] for variants 7 and 8 and
 * a non-negative Long for every other variant, and isValid needs at least one element.
 */
package app.validation;

import values.Bounds;
import values.Counter;

import java.util.List;

import rules.Action;
import rules.ListCheck;

import checks.Check;

public final class RangeValidator implements Check, Action, ListCheck {
    /** Selects which of the bundled checks this instance performs. */
    public final int variant;

    public RangeValidator(int variant) {
        this.variant = variant;
    }

    public RangeValidator(Services services, Bounds minimum, Counter maximum, int variant) {
        this.variant = variant;
    }

    @Override
    public boolean test(Object value) {
        // The casts fix the input type, so variant 8 given a Long throws ClassCastException;
        // variant 2 with 0L gives true, since zero counts as non-negative.
        switch (variant) {
            case 7:
            case 8: {
                double fraction = (Double) value;
                return fraction >= 0.0 && fraction <= 1.0;
            }
            default:
                return (Long) value >= 0L;
        }
    }

    @Override
    public void invoke(Object value) {
        java.util.Objects.requireNonNull(value);
        throw new NullPointerException();
    }

    @Override
    public boolean isValid(List value) {
        return value.size() >= 1;
    }
}
