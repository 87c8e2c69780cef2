// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import formats.PayloadFormat;

/** The SQLite event store: its database, clock and maximum event age. */
public class EventStore implements EventCleaner, DroppedEventsSource {
    public static final PayloadFormat PAYLOAD_FORMAT = new PayloadFormat("proto");

    public final Object wallClock;
    public final Config config;
    private final SQLiteDatabase database;

    public EventStore(SQLiteDatabase database, Object wallClock, long maxEventAgeMs) {
        this.database = database;
        this.wallClock = wallClock;
        this.config = new Config(maxEventAgeMs);
    }

    public SQLiteDatabase getDatabase() {
        // Returns the constructor's database as it is; the library's store asks its open helper
        // for the writable database here, retrying while the database is locked.
        return database;
    }

    /** Runs the step with the database inside one transaction and returns its result. */
    public Object inTransaction(StoreFunction step) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = step.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Applies the step to the cursor, then closes the cursor. */
    public static Object tryWithCursor(Cursor cursor, StoreFunction step) {
        try {
            return step.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static final class Config {
        public final long maxEventAgeMs;

        Config(long maxEventAgeMs) {
            this.maxEventAgeMs = maxEventAgeMs;
        }
    }
}
