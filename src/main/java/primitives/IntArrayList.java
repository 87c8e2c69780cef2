/*
 * A read-only view over array[start, end) that keeps the array itself, so later writes show
 * through. Example: {5, 6, 7, 8} with start 1 and end 3 has size 2 and reads [6, 7].
 */
package primitives;

import java.util.AbstractList;

/** A fixed list of the ints in array[start, end). */
public final class IntArrayList extends AbstractList<Integer> {
    private final int[] array;
    private final int start;
    private final int end;

    public IntArrayList(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public Integer get(int index) {
        // Bounds come from the view's size, not the array's, so index 2 in that example throws.
        if (index < 0 || index >= size()) throw new IndexOutOfBoundsException(String.valueOf(index));
        return array[start + index];
    }

    @Override
    public int size() {
        return end - start;
    }
}
