// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package eventstore;

/** A store that counts the events it had to drop. */
public interface DroppedEventsSource {
}
