/*
 * Validates a value or a list by variant: test checks a Double in [0, 1] for variant 9, a
 * non-empty String for 16, 20 and 21, and a non-negative Long otherwise.
 */
package app.validation;

import app.media.MediaSource;

import checks.Check;

import rules.Action;
import rules.ListCheck;

import settings.Options;

import java.util.List;

public final class RuleValidator implements Check, Action, ListCheck {
    /** Selects which of the bundled checks this instance performs. */
    public final int variant;

    public RuleValidator(int variant) {
        this.variant = variant;
    }

    public RuleValidator(Services services, MediaSource spec, Options options, int variant) {
        this.variant = variant;
    }

    @Override
    public boolean test(Object value) {
        // Both bounds are inclusive, so variant 9 accepts 0.0 and 1.0; a value of the wrong type
        // throws ClassCastException.
        switch (variant) {
            case 9: {
                double fraction = (Double) value;
                return fraction >= 0.0 && fraction <= 1.0;
            }
            case 16:
            case 20:
            case 21:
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
        // Only the size is checked, so a list holding nulls still passes.
        return value.size() >= 1;
    }
}
