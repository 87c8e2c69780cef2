package com.cleversolutions.internal.mediation;

import java.util.Comparator;
import java.util.regex.Pattern;

import jd.p_2;

import t1.w_2;
import t1.x_2;

/**
 * Comparator with three strategies chosen by kind: 0 uses a two-argument callback, 1 sorts by
 * descending score, and any other value compares selector results in order.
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
                p_2 callback = (p_2) target;
                return ((Number) callback.invoke(t1, t2)).intValue();
            case 1:
                w_2 scorer = (w_2) target;
                Pattern pattern = x_2.a;
                // The reversed subtraction puts higher scores first. Example: scores 3 for t1 and
                // 7 for t2 give 4, so t2 sorts ahead.
                return scorer.getScore(t2) - scorer.getScore(t1);
            default:
                jd.l_2[] selectors = (jd.l_2[]) target;
                int index = 0;
                int count = selectors.length;
                int result;
                while (index < count) {
                    jd.l_2 selector = selectors[index];
                    index++;
                    Comparable first = (Comparable) selector.invoke(t1);
                    Comparable second = (Comparable) selector.invoke(t2);
                    result = cd.a_2.n(first, second);
                    // The first non-zero selector result decides; a tie falls through to the next
                    // selector.
                    if (result != 0) return result;
                }
                return 0;
        }
    }
}
