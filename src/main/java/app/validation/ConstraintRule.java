/*
 * Checks a single value or a list against a rule picked by the integer kind fixed at construction.
 * accepts tests one boxed Long, Double or String, isValid tests a List, and invoke is the Handler
 * entry point. All three switch on the same kind field, which is the only state an instance holds,
 * so one instance can answer every call. The caller must pass the type that the kind's branch
 * casts to.
 */
package app.validation;

import app.media.MediaSource;

import java.util.List;

public final class ConstraintRule implements Rule, Handler, ListValidator {
    // Selects which rule this instance applies.
    public final int kind;

    /**
     * Any int is accepted. A kind with no case in a given switch falls to that switch's default
     * branch.
     */
    public ConstraintRule(int kind) {
        this.kind = kind;
    }

    public ConstraintRule(RuleOwner owner, MediaSource source, int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accepts(Object value) {
        // The cast fixes the expected type. A value of the wrong type throws ClassCastException,
        // and a null value throws NullPointerException on unboxing or on length(), rather than
        // returning false. Kinds without a case here, such as 0, take the String branch.
        switch (kind) {
            case 1: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 4: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 6: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 9: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 11: {
                // The range is inclusive at both ends: 0.0 and 1.0 pass, 1.5 fails. NaN fails
                // because every comparison with it is false.
                double it = (Double) value;
                return it >= 0.0 && it <= 1.0;
            }
            case 17: {
                long it = (Long) value;
                // This check is strict, so 0 is rejected here. In the other Long branches 0 passes
                // and only negatives such as -1 fail.
                return it > 0L;
            }
            case 19: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 21: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 23: {
                double it = (Double) value;
                return it >= 0.0 && it <= 1.0;
            }
            case 24: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 25: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 28: {
                var it = (String) value;
                return it.length() >= 1;
            }
            default: {
                var it = (String) value;
                return it.length() >= 1;
            }
        }
    }

    // Never completes normally.
    @Override
    public final void invoke(Object value) {
        // Both branches throw NullPointerException. requireNonNull throws it for a null value, and
        // throw null throws it for any other value.
        switch (kind) {
            case 0:
                java.util.Objects.requireNonNull(value);
                throw null;
            default:
                java.util.Objects.requireNonNull(value);
                throw null;
        }
    }

    @Override
    public boolean isValid(List itemList) {
        // Every branch, the default included, requires a non-empty list: size 0 returns false,
        // size 1 returns true. A null list throws NullPointerException.
        switch (kind) {
            case 2:
                return itemList.size() >= 1;
            case 7:
                return itemList.size() >= 1;
            case 10:
                return itemList.size() >= 1;
            case 12:
                return itemList.size() >= 1;
            case 13:
                return itemList.size() >= 1;
            case 14:
                return itemList.size() >= 1;
            case 15:
                return itemList.size() >= 1;
            case 26:
                return itemList.size() >= 1;
            default:
                return itemList.size() >= 1;
        }
    }
}
