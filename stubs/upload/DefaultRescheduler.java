// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package upload;

import transport.TransportTarget;

/** Schedules a later upload attempt; the stand-in has no scheduler to hand it to. */
public class DefaultRescheduler implements Rescheduler {
    public void schedule(TransportTarget target, int attempt, boolean force) {
    }
}
