/*
 * Writes all parts as one list-style message, so log(3, "open", 2) logs "[open, 2]" at debug
 * level.
 */
package camera;

import android.util.Log;

import java.util.Arrays;

/** Logs under one tag; the level follows android.util.Log (3 debug). */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(int level, Object... parts) {
        Log.println(level, tag, Arrays.toString(parts));
    }
}
