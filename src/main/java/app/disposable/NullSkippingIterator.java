/*
 * Iterates a SnapshotList's items and skips null entries. The constructor raises the list's
 * iterationDepth, and release lowers it once, when hasNext reports false or next runs past the
 * end. When the depth falls to zero and the list is flagged for compaction, release removes the
 * null entries.
 */
package app.disposable;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class NullSkippingIterator implements Iterator {
    public int position;
    public final int size;
    public final SnapshotList list;
    public boolean exhausted;

    public NullSkippingIterator(SnapshotList snapShotList) {
        this.list = snapShotList;
        snapShotList.iterationDepth++;
        // size is fixed here, so items appended during iteration are not visited.
        this.size = snapShotList.items.size();
    }

    public final void release() {
        // exhausted makes sure the depth drops at most once per iterator, even if hasNext is
        // called again after the end.
        if (!this.exhausted) {
            this.exhausted = true;
            SnapshotList list = this.list;
            list.iterationDepth--;
            if (list.iterationDepth <= 0) {
                // Once no iteration is running, drop the entries cleared in the meantime.
                if (list.needsCompaction) {
                    list.needsCompaction = false;
                    int s = list.items.size();
                    // It walks from the end, so each removal leaves unchecked indices unshifted;
                    // for example, [a, null, b, null] loses index 3, then 1, and becomes [a, b].
                    while (true) {
                        s--;
                        if (s < 0) {
                            break;
                        } else if (list.items.get(s) == null) {
                            list.items.remove(s);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean hasNext() {
        // It scans with a local copy, so hasNext never moves the cursor; next repeats the same
        // skip itself.
        int position = this.position;
        // Cleared (null) entries are skipped.
        while (position < this.size && this.list.items.get(position) == null) {
            position++;
        }
        if (position < this.size) {
            return true;
        }
        release();
        return false;
    }

    @Override
    public final Object next() {
        while (this.position < this.size && this.list.items.get(this.position) == null) {
            this.position++;
        }
        int index = this.position;
        if (index < this.size) {
            this.position = index + 1;
            return this.list.items.get(index);
        }
        release();
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
