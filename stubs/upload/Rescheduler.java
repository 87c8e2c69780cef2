// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package upload;

public interface Rescheduler {
}
