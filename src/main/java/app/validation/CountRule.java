/*
 * Validates one value or a list according to an integer kind set at construction, with every
 * method switching on that single field. accepts casts its argument to Long, Double or String
 * depending on the kind and checks a range or a length. isValid checks that a list has elements.
 * invoke, the Handler entry point, throws in every case. Callers must match the value's boxed type
 * to the kind, because a mismatch throws instead of returning false.
 */
package app.validation;

import java.util.List;

public final class CountRule implements Rule, Handler, ListValidator {
    // Selects which rule this instance applies.
    public final int kind;

    /**
     * The kind is stored as given and never changes. Values without a case in a switch use that
     * switch's default.
     */
    public CountRule(int kind) {
        this.kind = kind;
    }

    public CountRule(RuleOwner owner, String text, int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accepts(Object value) {
        // Kinds without a case here, such as 2 or 3, fall to the default Long branch. A String or
        // Double passed for them throws ClassCastException, and a null value throws
        // NullPointerException when it is unboxed.
        switch (kind) {
            case 0: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 1: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 4: {
                // Inclusive bounds: 0.0 and 1.0 are accepted, -0.1 and 1.01 are not. NaN is
                // rejected because both comparisons are false.
                double it = (Double) value;
                return it >= 0.0 && it <= 1.0;
            }
            case 5: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 6: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 17: {
                long it = (Long) value;
                // Kinds 17 and 18 require a strictly positive count: 1 passes, 0 fails. The other
                // Long branches also accept 0.
                return it > 0L;
            }
            case 18: {
                long it = (Long) value;
                return it > 0L;
            }
            case 19: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 20: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 21: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 22: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 26: {
                // Only the length is checked, so a string of spaces such as " " passes while ""
                // fails.
                var it = (String) value;
                return it.length() >= 1;
            }
            default: {
                long it = (Long) value;
                return it >= 0L;
            }
        }
    }

    // Never completes normally.
    @Override
    public final void invoke(Object value) {
        // Both paths throw NullPointerException: requireNonNull throws it when the value is null,
        // and throw null throws it otherwise.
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
        // All branches, including default, return true exactly when the list has at least one
        // element. An empty list gives false, and a null list throws NullPointerException.
        switch (kind) {
            case 2:
                return itemList.size() >= 1;
            case 3:
                return itemList.size() >= 1;
            case 7:
                return itemList.size() >= 1;
            case 8:
                return itemList.size() >= 1;
            case 9:
                return itemList.size() >= 1;
            case 10:
                return itemList.size() >= 1;
            case 11:
                return itemList.size() >= 1;
            case 12:
                return itemList.size() >= 1;
            case 13:
                return itemList.size() >= 1;
            case 14:
                return itemList.size() >= 1;
            case 15:
                return itemList.size() >= 1;
            case 16:
                return itemList.size() >= 1;
            case 23:
                return itemList.size() >= 1;
            case 24:
                return itemList.size() >= 1;
            default:
                return itemList.size() >= 1;
        }
    }
}
