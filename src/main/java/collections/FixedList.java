package collections;

import java.util.AbstractList;

/** A list that does not change once built. */
public abstract class FixedList<E> extends AbstractList<E> {
}
