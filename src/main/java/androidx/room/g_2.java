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
        int action = this.action;
        QueryInterceptorStatement statement = this.statement;
        // Codes 0 to 3 each select one static callback on the statement. Every other value, 4
        // included, runs a.
        switch (action) {
            case 0:
                QueryInterceptorStatement.e(statement);
                return;
            case 1:
                QueryInterceptorStatement.b(statement);
                return;
            case 2:
                QueryInterceptorStatement.f(statement);
                return;
            case 3:
                QueryInterceptorStatement.g(statement);
                return;
            default:
                QueryInterceptorStatement.a(statement);
                return;
        }
    }
}
