/*
 * Each get call builds a new, unstarted thread named by its role and mode. Index 1 with mode 2
 * gives "CodecQueueing:2", and any index other than 0 is treated as queueing.
 */
package codecs;

import android.os.HandlerThread;

import functions.Provider;

/** Gives a new thread for a codec: index 0 for its callbacks, 1 for queueing its input. */
public final class HandlerThreadSupplier implements Provider {
    private final int mode;
    private final int index;

    public HandlerThreadSupplier(int mode, int index) {
        this.mode = mode;
        this.index = index;
    }

    @Override
    public Object get() {
        return new HandlerThread((index == 0 ? "CodecCallback:" : "CodecQueueing:") + mode);
    }
}
