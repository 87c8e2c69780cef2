// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package t9;

/** Receives video progress. */
public interface ProgressReporter {
    void reportProgress(int position, int duration);
}
