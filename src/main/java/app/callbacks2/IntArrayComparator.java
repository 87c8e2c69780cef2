/*
 * Orders int arrays by span, which is element 1 minus element 0, so that callers can sort ranges.
 * Order 0 puts wider spans first, and any other order puts narrower spans first.
 */
package app.callbacks2;

import java.util.Comparator;

public final class IntArrayComparator implements Comparator {
    public final int order;

    public IntArrayComparator(int order) {
        this.order = order;
    }

    /**
     * Only the first two elements are read. For [0,10] and [0,4] with order 0 the result is 4 - 10
     * = -6, so [0,10] sorts first; with any other order the result is 6.
     */
    public int compareRanges(int[] o1, int[] o2) {
        switch (order) {
            case 0:
                int secondRange = o1[1] - o1[0];
                int firstRange = o2[1] - o2[0];

                return firstRange - secondRange;
            default:
                secondRange = o2[1] - o2[0];
                firstRange = o1[1] - o1[0];

                return firstRange - secondRange;
        }
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        switch (order) {
            case 0:
                int[] o1 = (int[]) obj1;
                int[] o2 = (int[]) obj2;

                return compareRanges(o1, o2);
            default:
                o1 = (int[]) obj1;
                o2 = (int[]) obj2;

                return compareRanges(o1, o2);
        }
    }
}
