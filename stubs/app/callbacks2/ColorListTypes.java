// Stand-in for an ad SDK's worker owner (unidentified, not served here).
package app.callbacks2;

import android.util.Log;

/** Owns a worker thread and hears of the crashes on it. */
public class ColorListTypes {
    public static void handleCrash(ColorListTypes owner, Throwable error, boolean uncaught) {
        Log.e("Worker", "Uncaught error on the worker thread", error);
    }
}
