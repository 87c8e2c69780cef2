// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package sync;

public interface SyncGuard {
    Object runCritical(Object step);
}
