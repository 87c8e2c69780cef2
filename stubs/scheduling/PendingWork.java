// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package scheduling;

/** Schedules an upload for every context that still has stored events. */
public final class PendingWork {
    public final Object store;
    public final Object scheduler;

    public PendingWork(Object store, Object scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
