/*
 * Keeps one shared IndexedIterator over ArrayBackedList.EMPTY in a class that cannot be
 * instantiated.
 */
package collections;

/** Values shared by the fixed lists. */
public final class ListBase {
    /** An iterator with nothing to walk. */
    public static final IndexedIterator EMPTY_ITERATOR = new IndexedIterator(ArrayBackedList.EMPTY, 0);

    private ListBase() {
    }
}
