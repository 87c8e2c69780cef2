// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package transport;

/** A backend that events are uploaded to. */
public interface TransportTarget {
}
