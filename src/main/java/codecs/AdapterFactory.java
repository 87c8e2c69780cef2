/*
 * Factory callback; any failure to create the codec reaches the caller as an IOException.
 */
package codecs;

import java.io.IOException;

/** Creates a configured, started codec for a configuration. */
public interface AdapterFactory {
    CodecAdapter createCodec(Configuration configuration) throws IOException;
}
