// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package store;

import android.database.sqlite.SQLiteDatabase;

import sync.SyncGuard;

/** The SQLite event store: its database, clock and lock timeout. */
public class SqlEventQueue implements EventQueue, SyncGuard {
    public final Object clock;
    public final Config config;
    private final SQLiteDatabase database;

    public SqlEventQueue(SQLiteDatabase database, Object clock, long lockTimeoutMs) {
        this.database = database;
        this.clock = clock;
        this.config = new Config(lockTimeoutMs);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Runs the step inside the store's lock. */
    @Override
    public Object runCritical(Object step) {
        // Runs with no transaction or timeout and returns null; the library runs the section in a
        // transaction and returns its result.
        if (step instanceof Runnable) ((Runnable) step).run();
        return null;
    }

    public static final class Config {
        public final long lockTimeoutMs;

        Config(long lockTimeoutMs) {
            this.lockTimeoutMs = lockTimeoutMs;
        }
    }
}
