/*
 * Adapts Kotlin function objects into a java.util.Comparator for sorting.
 */
package com.cleversolutions.internal.mediation;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Comparator with two strategies chosen by kind: 0 uses a two-argument callback, and any other
 * value compares selector results in order.
 */
public final class SortComparator implements Comparator {
    public final int kind;
    public final Object target;

    public SortComparator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        switch (kind) {
            case 0:
                Function2 callback = (Function2) target;
                // The callback must return a Number; its int value is the comparison result.
                return ((Number) callback.invoke(t1, t2)).intValue();
            default:
                Function1[] selectors = (Function1[]) target;
                int index = 0;
                int count = selectors.length;
                int result;
                // Selectors are tried in array order and the first non-zero comparison wins. For
                // example, with selectors for price and then name, equal prices fall through to a
                // comparison of the names. An empty array makes every pair equal.
                while (index < count) {
                    Function1 selector = selectors[index];
                    index++;
                    Comparable first = (Comparable) selector.invoke(t1);
                    Comparable second = (Comparable) selector.invoke(t2);
                    // compareValues puts null before any non-null value and treats two nulls as
                    // equal.
                    result = ComparisonsKt.compareValues(first, second);
                    if (result != 0) return result;
                }
                return 0;
        }
    }
}
