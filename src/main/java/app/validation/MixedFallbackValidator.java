/*
 * Validates a single value or a list under a rule picked by an integer variant fixed at
 * construction, and also acts as a handler whose invoke never returns normally. isValidValue picks
 * its check by variant. Variants 2, 3 and 22 need a Double from 0 to 1 inclusive, variant 12 needs
 * a String of at least one character, and every other variant needs a Long of at least zero.
 * isValid accepts any non-null list holding one or more elements, whatever the variant. The
 * variant is the only state, so a caller must pass a value whose runtime type matches the check
 * for that variant.
 */
package app.validation;

import kotlin.jvm.internal.Intrinsics;

import parse.ColorParser;
import parse.ParserConstants;

import java.util.List;

public final class MixedFallbackValidator implements handlers.Handler, checks.ValueCheck, checks.ListCheck {
    /**
     * Chooses the branch in each method, and being final it keeps one behavior for the life of the
     * instance.
     */
    public final int variant;


    @Override
    public void invoke(Object obj) {
        // Every branch throws NullPointerException: requireNonNull throws it for null, and
        // otherwise throw null raises it as well, so callers get an exception for any argument.
        switch (variant) {
            case 0:
                java.util.Objects.requireNonNull(obj);
                throw null;
            case 1:
                java.util.Objects.requireNonNull(obj);
                throw null;
            case 2:
                java.util.Objects.requireNonNull(obj);
                throw null;
            default:
                java.util.Objects.requireNonNull(obj);
                throw null;
        }
    }

    @Override
    public boolean isValidValue(Object obj) {
        // The cast throws ClassCastException if obj has another type, and a null Double or Long
        // fails with NullPointerException on unboxing.
        switch (variant) {
            case 3:
                double dValue = ((Double) obj).doubleValue();
                // Both bounds are inclusive, so 0.0 and 1.0 pass while 1.01 and -0.01 fail. NaN
                // fails both comparisons and is rejected.
                return dValue >= 0.0d && dValue <= 1.0d;
            case 2:
                double dValue2 = ((Double) obj).doubleValue();
                return dValue2 >= 0.0d && dValue2 <= 1.0d;
            case 25:
                long longValue3 = ((Long) obj).longValue();
                ColorParser clrPr3 = ParserConstants.colorParser;
                return longValue3 >= 0;
            case 22:
                double dValue3 = ((Double) obj).doubleValue();
                ColorParser clrPr4 = ParserConstants.colorParser;
                return dValue3 >= 0.0d && dValue3 <= 1.0d;
            case 16:
                long longValue4 = ((Long) obj).longValue();
                ColorParser clrPr5 = ParserConstants.colorParser;
                return longValue4 >= 0;
            case 12:
                // A null String gets through the cast, so checkNotNullParameter is what rejects
                // it; the empty string then fails the length test.
                String it3 = (String) obj;
                ColorParser clrPr8 = ParserConstants.colorParser;
                Intrinsics.checkNotNullParameter(it3, "it");
                return it3.length() >= 1;
            case 6:
                return ((Long) obj).longValue() >= 0;
            case 7:
                long longValue8 = ((Long) obj).longValue();
                return longValue8 >= 0;
            // Variants not listed, such as 0 or 99, land here and are read as a Long, so -1 fails
            // and 0 passes.
            default:
                long longValue9 = ((Long) obj).longValue();
                ColorParser clrPr13 = ParserConstants.colorParser;
                return longValue9 >= 0;
        }
    }

    @Override
    public boolean isValid(List list) {
        // Every branch applies the same size test, so an empty list gives false and a one-element
        // list gives true for any variant.
        switch (variant) {
            case 4:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 23:
                ColorParser clrPr10 = ParserConstants.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 28:
                ColorParser clrPr11 = ParserConstants.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 10:
                ColorParser clrPr = ParserConstants.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 5:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 9:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 14:
                ColorParser clrPr5 = ParserConstants.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 17:
                ColorParser clrPr6 = ParserConstants.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 18:
                ColorParser clrPr7 = ParserConstants.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 19:
                ColorParser clrPr9 = ParserConstants.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 20:
                ColorParser clrPr2 = ParserConstants.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 8:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 13:
                ColorParser clrPr4 = ParserConstants.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 1:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 0:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            default:
                ColorParser clrPr8 = ParserConstants.colorParser;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
        }
    }

    /**
     * Only n is kept; it becomes the variant.
     */
    public MixedFallbackValidator(int n, Services services, env.Environment environment) {
        this.variant = n;
    }

    public MixedFallbackValidator(int n) {
        this.variant = n;
    }
}
