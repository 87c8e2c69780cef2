// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package eventstore;

/** One step run against the store: its input is the database or a cursor. */
public interface StoreFunction {
    Object apply(Object input);
}
