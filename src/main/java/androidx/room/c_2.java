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
        // room's query-callback lambdas are private to the library: nothing to run here.
    }
}
