// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package eventstore;

/** A store whose old events can be removed. */
public interface EventCleaner {
}
