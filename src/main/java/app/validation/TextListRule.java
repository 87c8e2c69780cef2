/*
 * Validates strings, a count and lists under an integer kind chosen at construction. In accepts,
 * every kind except 0 expects a non-empty String, and kind 0 expects a non-negative Long. isValid
 * requires a non-empty list for all kinds. invoke, the Handler method, always throws. The kind
 * field is the only state and is read by each method's switch, so the caller must supply the value
 * type that kind expects.
 */
package app.validation;

import java.util.List;

public final class TextListRule implements Rule, Handler, ListValidator {
    // Selects which rule this instance applies.
    public final int kind;

    /**
     * The kind is kept as given and fixes the behaviour of all three methods for the instance's
     * lifetime.
     */
    public TextListRule(int kind) {
        this.kind = kind;
    }

    /**
     * Only the kind argument is stored.
     */
    public TextListRule(RuleOwner owner, String text, long first, long second, int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accepts(Object value) {
        // Apart from kind 0, every case and the default perform the same String length check, so
        // kinds 1 to 4 behave like 5.
        switch (kind) {
            case 0: {
                // Kind 0 alone reads a Long. A String here throws ClassCastException, and 0 passes
                // while -3 fails.
                long it = (Long) value;
                return it >= 0L;
            }
            case 5: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 7: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 9: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 11: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 13: {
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
            case 27: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 28: {
                var it = (String) value;
                return it.length() >= 1;
            }
            default: {
                // The default casts to String: "x" passes and "" fails. A Long passed for an
                // unlisted kind such as 1 throws ClassCastException, and a null throws
                // NullPointerException.
                var it = (String) value;
                return it.length() >= 1;
            }
        }
    }

    // Never completes normally.
    @Override
    public final void invoke(Object value) {
        // Throws NullPointerException on both paths, from requireNonNull for null and from throw
        // null otherwise.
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
        // The result does not depend on the kind, since every branch, the default included,
        // returns true only for a list of size 1 or more. A null list throws NullPointerException.
        switch (kind) {
            case 1:
                return itemList.size() >= 1;
            case 2:
                return itemList.size() >= 1;
            case 3:
                return itemList.size() >= 1;
            case 14:
                return itemList.size() >= 1;
            case 15:
                return itemList.size() >= 1;
            case 16:
                return itemList.size() >= 1;
            case 17:
                return itemList.size() >= 1;
            case 18:
                return itemList.size() >= 1;
            default:
                return itemList.size() >= 1;
        }
    }
}
