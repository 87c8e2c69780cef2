// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package store;

import eventstore.StoreFunction;

/** A step run against the store's database or a cursor. */
public interface DbFunction extends StoreFunction {
}
