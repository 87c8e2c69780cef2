/*
 * Applies a kind-selected check to a value or list. Most numbered kinds in accepts expect a
 * non-empty String, while kinds 1 to 3, 28 and any unlisted kind expect a non-negative Long.
 * isValid only tests that a list is non-empty, and invoke throws for every kind. The kind field is
 * set once by either constructor and is the only thing the three methods read.
 */
package app.validation;

import java.util.List;

public final class MixedValueRule implements Rule, Handler, ListValidator {
    // Selects which rule this instance applies.
    public final int kind;

    /**
     * Stores the kind unchanged. There is no range check, so for example -1 simply reaches each
     * switch's default.
     */
    public MixedValueRule(int kind) {
        this.kind = kind;
    }

    public MixedValueRule(RuleOwner owner, int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accepts(Object value) {
        // The branch decides the cast. For kind 5 a Long argument throws ClassCastException, and
        // for kind 4, which has no case and so reaches the default Long branch, a String argument
        // throws the same. A null argument throws NullPointerException in either kind of branch.
        switch (kind) {
            case 1: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 2: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 3: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 5: {
                // Accepts any string with at least one character. For example "a" passes and ""
                // fails, and whitespace-only text is not rejected.
                var it = (String) value;
                return it.length() >= 1;
            }
            case 8: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 10: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 12: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 14: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 15: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 16: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 19: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 20: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 21: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 22: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 23: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 24: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 25: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 26: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 28: {
                long it = (Long) value;
                return it >= 0L;
            }
            default: {
                // The default treats the value as a Long: 0 and 5 pass, -1 fails. This covers
                // kinds such as 0, 4, 6 and 7 that have no case of their own.
                long it = (Long) value;
                return it >= 0L;
            }
        }
    }

    // Never completes normally.
    @Override
    public final void invoke(Object value) {
        // The six listed cases and the default behave identically. Each throws
        // NullPointerException, via requireNonNull for a null value and via throw null for a
        // non-null one.
        switch (kind) {
            case 0:
                java.util.Objects.requireNonNull(value);
                throw null;
            case 1:
                java.util.Objects.requireNonNull(value);
                throw null;
            case 2:
                java.util.Objects.requireNonNull(value);
                throw null;
            case 3:
                java.util.Objects.requireNonNull(value);
                throw null;
            case 4:
                java.util.Objects.requireNonNull(value);
                throw null;
            case 5:
                java.util.Objects.requireNonNull(value);
                throw null;
            default:
                java.util.Objects.requireNonNull(value);
                throw null;
        }
    }

    @Override
    public boolean isValid(List itemList) {
        // Kinds 6 and 17 and every other kind give the same result, true for one or more elements.
        // An empty list returns false.
        switch (kind) {
            case 6: {
                return itemList.size() >= 1;
            }
            case 17: {
                return itemList.size() >= 1;
            }
            default: {
                return itemList.size() >= 1;
            }
        }
    }
}
