/*
 * Iterates a fixed list from a start index up to its current size, reading the size afresh on
 * every hasNext call.
 */
package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks a fixed list by index. */
public final class IndexedIterator implements Iterator<Object> {
    private final FixedList list;
    private int index;

    public IndexedIterator(FixedList list, int start) {
        this.list = list;
        this.index = start;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        // Past the end, or when the start is at or beyond the size, next throws instead of
        // reading.
        if (!hasNext()) throw new NoSuchElementException();
        // The post-increment returns the current element and then advances; a start of 1 on a
        // three-element list yields elements 1 and 2.
        return list.get(index++);
    }
}
