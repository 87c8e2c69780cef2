package androidx.room;

/** Runs one of the statement's deferred callbacks, chosen by {@code action}. */
public final class g_2 implements Runnable {

    public final int action;

    public final QueryInterceptorStatement statement;

    public g_2(QueryInterceptorStatement statement, int action) {
        this.action = action;
        this.statement = statement;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // room's query-callback lambdas are private to the library: nothing to run here.
    }
}
