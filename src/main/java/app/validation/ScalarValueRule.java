/*
 * Validates single numeric or text values by an integer kind. Unlike the sibling rules it
 * implements no list check, only accepts and the always-throwing invoke. Most kinds expect a
 * non-negative Long. A few expect a non-empty String or a Double in the unit interval, so the
 * argument's boxed type must match the kind. Two constructors ignore any caller-chosen kind and
 * fix it to 1 or 0.
 */
package app.validation;

public final class ScalarValueRule implements Rule, Handler {
    // Selects which rule this instance applies.
    public final int kind;

    /**
     * Stores whatever kind is passed. Kinds without a case in accepts, such as 2 or 4, behave as
     * the default Long check.
     */
    public ScalarValueRule(int kind) {
        this.kind = kind;
    }

    /**
     * The kind is always 1 here, whatever the other arguments are, so accepts requires a Long that
     * is at least 0.
     */
    public ScalarValueRule(RuleOwner owner, int index, long value) {
        this.kind = 1;
    }

    /**
     * The kind is always 0. Since 0 has no case in accepts it reaches the default, which also
     * requires a non-negative Long, so this instance and the one from the other two-argument
     * constructor accept the same values.
     */
    public ScalarValueRule(RuleOwner owner, long value, int index) {
        this.kind = 0;
    }

    @Override
    public boolean accepts(Object value) {
        // A mismatched type throws ClassCastException. For example a Double passed when the kind
        // is 1, or a Long passed when the kind is 15. A null value throws NullPointerException.
        switch (kind) {
            case 1: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 3: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 5: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 6: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 7: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 8: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 9: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 10: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 11: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 12: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 13: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 15: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 16: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 17: {
                var it = (String) value;
                return it.length() >= 1;
            }
            case 19: {
                // Kinds 19, 24 and 25 take a Double in [0.0, 1.0] inclusive. 0.25 passes, while
                // 1.2 and NaN fail.
                double it = (Double) value;
                return it >= 0.0 && it <= 1.0;
            }
            case 21: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 23: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 24: {
                double it = (Double) value;
                return it >= 0.0 && it <= 1.0;
            }
            case 25: {
                double it = (Double) value;
                return it >= 0.0 && it <= 1.0;
            }
            case 26: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 27: {
                long it = (Long) value;
                return it >= 0L;
            }
            case 28: {
                long it = (Long) value;
                return it >= 0L;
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
        // Neither branch returns: a null value triggers NullPointerException in requireNonNull,
        // and a non-null value reaches throw null, which throws NullPointerException too.
        switch (kind) {
            case 0:
                java.util.Objects.requireNonNull(value);
                throw null;
            default:
                java.util.Objects.requireNonNull(value);
                throw null;
        }
    }
}
