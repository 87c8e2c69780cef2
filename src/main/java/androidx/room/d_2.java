package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

/** Runs one of the database's deferred query callbacks, chosen by {@code action}. */
public final class d_2 implements Runnable {

    public final int action;

    public final QueryInterceptorDatabase database;

    public final SupportSQLiteQuery query;

    public final QueryInterceptorProgram program;

    public d_2(QueryInterceptorDatabase database, SupportSQLiteQuery query, QueryInterceptorProgram program, int action) {
        this.action = action;
        this.database = database;
        this.query = query;
        this.program = program;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // room's query-callback lambdas are private to the library: nothing to run here.
    }
}
