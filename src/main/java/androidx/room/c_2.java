package androidx.room;

/** Runs one of the database's deferred callbacks, chosen by {@code action}. */
public final class c_2 implements Runnable {

    public final int action;

    public final QueryInterceptorDatabase database;

    public c_2(QueryInterceptorDatabase database, int action) {
        this.action = action;
        this.database = database;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        QueryInterceptorDatabase database = this.database;
        // Codes 0 to 4 each map to one static callback. Any other value, 5 included, falls through
        // to b, so renumbering changes which callback a scheduled task runs.
        switch (action) {
            case 0:
                QueryInterceptorDatabase.o(database);
                return;
            case 1:
                QueryInterceptorDatabase.k(database);
                return;
            case 2:
                QueryInterceptorDatabase.h(database);
                return;
            case 3:
                QueryInterceptorDatabase.e(database);
                return;
            case 4:
                QueryInterceptorDatabase.j(database);
                return;
            default:
                QueryInterceptorDatabase.b(database);
                return;
        }
    }
}
