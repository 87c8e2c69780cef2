// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package time;

public interface TimeSource {
    long getTime();
}
