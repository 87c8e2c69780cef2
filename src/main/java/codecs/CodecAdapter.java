/*
 * Owns a MediaCodec and two handler threads for their whole life. initialize starts both threads,
 * then configures and starts the codec, and release frees the codec and quits both threads.
 * initialize may run only once per adapter, because a thread cannot be started twice.
 */
package codecs;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

/** A codec with the two threads it is driven from: one for its callbacks, one for queueing input. */
public final class CodecAdapter {
    public final MediaCodec codec;
    private final HandlerThread callbackThread;
    private final HandlerThread queueingThread;
    public final boolean synchronizeWithQueueing;
    public final boolean stayAwake;

    public CodecAdapter(MediaCodec codec, HandlerThread callbackThread, HandlerThread queueingThread,
            boolean synchronizeWithQueueing, boolean stayAwake) {
        this.codec = codec;
        this.callbackThread = callbackThread;
        this.queueingThread = queueingThread;
        this.synchronizeWithQueueing = synchronizeWithQueueing;
        this.stayAwake = stayAwake;
    }

    /** Starts the threads, then configures and starts the codec. */
    public static void initialize(CodecAdapter adapter, MediaFormat format, Surface surface, MediaCrypto crypto) {
        adapter.callbackThread.start();
        adapter.queueingThread.start();
        // Flags 0 configure the codec as a decoder rather than an encoder, and MediaCodec requires
        // configure to come before start.
        adapter.codec.configure(format, surface, crypto, 0);
        adapter.codec.start();
    }

    /** Releases the codec and stops both threads. */
    public void release() {
        try {
            codec.release();
        } finally {
            // These calls sit in finally, so both threads are quit even when releasing the codec
            // throws.
            callbackThread.quit();
            queueingThread.quit();
        }
    }
}
