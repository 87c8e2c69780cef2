// Stand-in for an ad SDK's worker owner (unidentified, not served here).
package app.callbacks2;

import android.util.Log;

/** Owns a worker thread and hears of the crashes on it. */
public class WorkerOwner {
    public static void handleCrash(WorkerOwner owner, Throwable error, boolean uncaught) {
        Log.e("Worker", "Uncaught error on the worker thread", error);
    }
}
