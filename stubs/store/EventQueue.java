// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package store;

/** The store of events waiting for upload. */
public interface EventQueue {
}
