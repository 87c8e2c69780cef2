// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package store;

import android.database.Cursor;

import encoding.PayloadEncoding;

/** The event store's shared helpers that its database steps read. */
public final class EventStore {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    private EventStore() {
    }

    /** Applies the step to the cursor, then closes the cursor. */
    public static Object withCursor(Cursor cursor, DbFunction step) {
        return eventstore.EventStore.tryWithCursor(cursor, step);
    }
}
