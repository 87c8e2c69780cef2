// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package eventstore;

import android.database.sqlite.SQLiteDatabase;

/** A store step with no result; kind 0 clears the dropped-event counts. */
public final class StoreOperation implements StoreFunction {
    private final EventStore store;
    private final int kind;

    public StoreOperation(EventStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        ((SQLiteDatabase) input).delete("log_event_dropped", null, null);
        return null;
    }
}
