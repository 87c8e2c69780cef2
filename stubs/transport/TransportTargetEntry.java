// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package transport;

public class TransportTargetEntry implements TransportTarget {
}
