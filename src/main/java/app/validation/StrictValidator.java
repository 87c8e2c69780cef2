/*
 * Decides whether a value or a list is acceptable under a rule picked by an integer variant, and
 * provides a handler method that always throws. isValidValue treats variants 22 and 23 as a Double
 * in the range 0 to 1, and variants 5 and 6 as a non-empty String. Every other variant needs a
 * Long that is not negative. isValid applies the same non-null, non-empty test to every variant.
 * There is no other state, and the value's type must match the variant or the cast throws.
 */
package app.validation;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StrictValidator implements handlers.Handler, checks.ValueCheck, checks.ListCheck {
    /**
     * Final and assigned by either constructor, it drives every switch below.
     */
    public final int variant;

    @Override
    public boolean isValidValue(Object obj) {
        switch (variant) {
            case 22:
                // The cast needs a Double, so a boxed Long such as 1L throws ClassCastException
                // instead of being widened.
                double dValue = ((Double) obj).doubleValue();
                return dValue >= 0.0d && dValue <= 1.0d;
            case 12:
                return ((Long) obj).longValue() >= 0;
            case 28:
                return ((Long) obj).longValue() >= 0;
            case 23:
                double dValue2 = ((Double) obj).doubleValue();
                return dValue2 >= 0.0d && dValue2 <= 1.0d;
            case 13:
                return ((Long) obj).longValue() >= 0;
            case 27:
                return ((Long) obj).longValue() >= 0;
            case 26:
                return ((Long) obj).longValue() >= 0;
            case 5:
                // A null String reaches checkNotNullParameter, which rejects it before its length
                // is read.
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return it2.length() >= 1;
            case 6:
                String it6 = (String) obj;
                Intrinsics.checkNotNullParameter(it6, "it");
                return it6.length() >= 1;
            // Covers every variant not listed above, such as 0: 5L passes and -3L fails.
            default:
                return ((Long) obj).longValue() >= 0;
        }
    }

    @Override
    public boolean isValid(List list) {
        // All branches share one rule, so the result depends only on the list. An empty list gives
        // false, and one or more elements give true.
        switch (variant) {
            case 7:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 24:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 0:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 2:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 1:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 16:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 21:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 9:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 11:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 15:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 10:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 14:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 3:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 4:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 17:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 18:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 8:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 19:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 20:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            default:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
        }
    }

    @Override
    public void invoke(Object obj) {
        // requireNonNull throws NullPointerException on null, and throw null throws the same for
        // any other argument, so no call returns.
        switch (variant) {
            case 0:
                java.util.Objects.requireNonNull(obj);
                throw null;
            case 1:
                java.util.Objects.requireNonNull(obj);
                throw null;
            default:
                java.util.Objects.requireNonNull(obj);
                throw null;
        }
    }

    /**
     * Only i is stored, as the variant.
     */
    public StrictValidator(int i, Services services, boolean flag) {
        this.variant = i;
    }

    public StrictValidator(int n) {
        this.variant = n;
    }
}
