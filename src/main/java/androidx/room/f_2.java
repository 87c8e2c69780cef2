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
        int action = this.action;
        String sql = this.sql;
        QueryInterceptorDatabase database = this.database;
        // Action 0 runs n and any other value runs l. Both get the SQL string exactly as stored,
        // including null.
        switch (action) {
            case 0:
                QueryInterceptorDatabase.n(database, sql);
                return;
            default:
                QueryInterceptorDatabase.l(database, sql);
                return;
        }
    }
}
