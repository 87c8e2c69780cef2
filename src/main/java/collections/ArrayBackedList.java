/*
 * Read-only list over an array that is not copied, so later writes to that array show through get;
 * the shared EMPTY instance has size 0.
 */
package collections;

/** A fixed list over an array. */
public final class ArrayBackedList<E> extends FixedList<E> {
    public static final ArrayBackedList EMPTY = new ArrayBackedList(new Object[0]);

    public final int size;
    private final Object[] items;

    public ArrayBackedList(Object[] items) {
        this.items = items;
        this.size = items.length;
    }

    @Override
    public E get(int index) {
        // Unchecked cast; an index outside 0 to size minus one throws
        // ArrayIndexOutOfBoundsException.
        return (E) items[index];
    }

    @Override
    public int size() {
        return size;
    }
}
