/*
 * Checks values and lists against rules chosen by an integer variant, and doubles as a handler
 * that always ends in an exception. isValidValue maps variant 4 to a Double within 0 to 1, and
 * variants 11, 15, 16, 19 and 20 to a non-empty String. Variant 7, variant 21 and every unlisted
 * variant need a non-negative Long. isValid only asks for a non-null list with at least one
 * element, the same in each branch. Three constructors take the variant from different argument
 * positions, and one of them always uses the same value.
 */
package app.validation;

import kotlin.jvm.internal.Intrinsics;

import parse.ColorParser;
import parse.ParserDefaults;

import java.util.List;

public final class PermissiveValidator implements handlers.Handler, checks.ValueCheck, checks.ListCheck {
    /**
     * Set once by a constructor and read by every switch. An unexpected value is not rejected; it
     * falls through to each default branch.
     */
    public final int variant;

    @Override
    public void invoke(Object obj) {
        // For null, requireNonNull throws NullPointerException, and for anything else throw null
        // does the same, so the method never completes normally.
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

    @Override
    public boolean isValidValue(Object obj) {
        switch (variant) {
            case 4:
                // A value like 0.25 passes and 1.5 fails. Both 0.0 and 1.0 pass because the bounds
                // are inclusive.
                double dValue = ((Double) obj).doubleValue();
                return dValue >= 0.0d && dValue <= 1.0d;
            case 7:
                long longValue = ((Long) obj).longValue();
                return longValue >= 0;
            case 11:
                // Passing a Long or Double here throws ClassCastException, because this check
                // needs a String.
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Length counts UTF-16 units, so any one-character string passes, even a single
                // space.
                return it.length() >= 1;
            case 15:
                String it4 = (String) obj;
                ColorParser clrPr4 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(it4, "it");
                return it4.length() >= 1;
            case 16:
                String it5 = (String) obj;
                ColorParser clrPr5 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(it5, "it");
                return it5.length() >= 1;
            case 19:
                String it6 = (String) obj;
                ColorParser clrPr6 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(it6, "it");
                return it6.length() >= 1;
            case 20:
                String it7 = (String) obj;
                ColorParser clrPr7 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(it7, "it");
                return it7.length() >= 1;
            case 21:
                long longValue3 = ((Long) obj).longValue();
                ColorParser clrPr8 = ParserDefaults.colorParser;
                return longValue3 >= 0;
            // Variants 0, 1 and any other unlisted number land here and unbox a Long. A null
            // argument throws NullPointerException at the unboxing.
            default:
                long longValue4 = ((Long) obj).longValue();
                ColorParser clrPr9 = ParserDefaults.colorParser;
                return longValue4 >= 0;
        }
    }

    @Override
    public boolean isValid(List list) {
        // Each case returns the same size test: an empty list gives false and a list with one
        // element gives true.
        switch (variant) {
            case 5:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 8:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 12:
                ColorParser clrPr = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 14:
                ColorParser clrPr4 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 17:
                ColorParser clrPr5 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 18:
                ColorParser clrPr6 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 23:
                ColorParser clrPr3 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 24:
                ColorParser clrPr13 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 25:
                ColorParser clrPr11 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 26:
                ColorParser clrPr12 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 27:
                ColorParser clrPr2 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 28:
                ColorParser clrPr10 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 9:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 1:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 2:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 0:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 13:
                ColorParser clrPr7 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            default:
                ColorParser clrPr8 = ParserDefaults.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
        }
    }

    /**
     * The variant comes from the last argument, not from i, so swapping the two picks a different
     * rule.
     */
    public PermissiveValidator(Services services, boolean flag, int i, int variant) {
        this.variant = variant;
    }

    /**
     * Uses i directly as the variant.
     */
    public PermissiveValidator(int i) {
        this.variant = i;
    }

    public PermissiveValidator(int n, Services services, boolean flag) {
        // this overload always selects variant 0
        this.variant = 0;
    }
}
