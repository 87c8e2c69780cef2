/*
 * Defers removal: entries removed mid-walk become null until compaction after the walk ends.
 */
package app.disposable;

import java.util.ArrayList;

/**
 * A list that may change while it is walked: a removal during a walk leaves a null and marks the
 * list for compaction once no walk is running.
 */
public final class SnapshotList {
    public final ArrayList items = new ArrayList();
    public int iterationDepth;
    public boolean needsCompaction;
}
