/*
 * Validates a value or a list by variant: test checks a Double in [0, 1] for variant 5, a
 * non-empty String for 14, 15 and 17, and a non-negative Long otherwise.
 */
package app.validation;

import java.util.List;

import rules.Action;
import rules.ListCheck;

import checks.Check;

public final class ChoiceValidator implements Check, Action, ListCheck {
    /** Selects which of the bundled checks this instance performs. */
    public final int variant;

    public ChoiceValidator(int variant) {
        this.variant = variant;
    }

    public ChoiceValidator(Services services, Exception error, int variant) {
        this.variant = variant;
    }

    @Override
    public boolean test(Object value) {
        // A value of another type throws ClassCastException and null throws NullPointerException;
        // variant 5 with 1.5 gives false.
        switch (variant) {
            case 5: {
                double fraction = (Double) value;
                return fraction >= 0.0 && fraction <= 1.0;
            }
            case 14:
            case 15:
            case 17:
                return ((String) value).length() >= 1;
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
        // Only the size is checked, so an empty list fails.
        return value.size() >= 1;
    }
}
