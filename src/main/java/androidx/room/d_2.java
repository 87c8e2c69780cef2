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
        int action = this.action;
        QueryInterceptorDatabase database = this.database;
        QueryInterceptorProgram program = this.program;
        SupportSQLiteQuery query = this.query;
        // Action 0 runs m and every other value runs a. Both get the same database, query and
        // program, read from the final fields when the task runs.
        switch (action) {
            case 0:
                QueryInterceptorDatabase.m(database, query, program);
                return;
            default:
                QueryInterceptorDatabase.a(database, query, program);
                return;
        }
    }
}
