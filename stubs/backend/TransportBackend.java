// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package backend;

import java.io.IOException;
import java.io.Writer;

/** The upload backend: its read timeout and the encoder that writes request bodies. */
public final class TransportBackend {
    public final int readTimeout;
    public final BodyEncoder dataEncoder;

    public TransportBackend(int readTimeout, BodyEncoder dataEncoder) {
        this.readTimeout = readTimeout;
        this.dataEncoder = dataEncoder;
    }

    /** Writes a request body as JSON. */
    public interface BodyEncoder {
        void encode(Object body, Writer writer) throws IOException;
    }
}
