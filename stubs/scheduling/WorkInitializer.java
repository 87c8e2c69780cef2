// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package scheduling;

/** Prepares the event store when uploads start. */
public final class WorkInitializer {
    public final Object store;

    public WorkInitializer(Object store) {
        this.store = store;
    }
}
