// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package timing;

public interface TimeSource {
    long getTime();
}
