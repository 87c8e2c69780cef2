package androidx.room;

/** Runs one of the database's deferred SQL callbacks, chosen by {@code action}. */
public final class f_2 implements Runnable {

    public final int action;

    public final QueryInterceptorDatabase database;

    public final String sql;

    public f_2(QueryInterceptorDatabase database, String sql, int action) {
        this.action = action;
        this.database = database;
        this.sql = sql;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // room's query-callback lambdas are private to the library: nothing to run here.
    }
}
