/*
 * Hands one of two MultiInstanceInvalidationClient tasks off as a plain Runnable, picked by the
 * action code when run.
 */
package androidx.room;

/** Runs one of the client's deferred calls, chosen by {@code action}. */
public final class b implements Runnable {

    public final int action;

    public final MultiInstanceInvalidationClient client;

    public b(MultiInstanceInvalidationClient client, int action) {
        this.action = action;
        this.client = client;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        MultiInstanceInvalidationClient client = this.client;
        switch (action) {
            case 0:
                // The task is fetched from the client only when run, so whatever the getter
                // returns at that moment is what executes.
                client.getSetUpRunnable().run();
                return;
            // Any code other than 0, negatives included, runs the observer-removal task.
            default:
                client.getRemoveObserverRunnable().run();
                return;
        }
    }
}
