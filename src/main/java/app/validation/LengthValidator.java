/*
 * Validates a value or a list by variant: test checks a non-empty String for variants 2, 4 to 8
 * and 21, a Double in [0, 1] for 15 and 24, and a non-negative Long for any other.
 */
package app.validation;

import java.util.List;

import rules.Action;
import rules.ListCheck;

import checks.Check;

public final class LengthValidator implements Check, ListCheck, Action {
    /** Selects which of the bundled checks this instance performs. */
    public final int variant;

    public LengthValidator(int variant) {
        this.variant = variant;
    }

    public LengthValidator(Services services, int index, long start, long end, int variant) {
        this.variant = variant;
    }

    @Override
    public boolean test(Object value) {
        // Each case casts, so a mismatched type throws ClassCastException and null throws
        // NullPointerException; variant 24 with 0.0 gives true, variant 3 with -1L gives false.
        switch (variant) {
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 21:
                return ((String) value).length() >= 1;
            case 15:
            case 24: {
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
