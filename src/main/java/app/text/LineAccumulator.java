/*
 * Gathers the raw bytes of one text line in a growing buffer, then decodes them with the owning
 * reader's charset when the line is read out as a string.
 */
package app.text;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/** Collects the fragments of one line that spans refills of a {@link LineReader}'s buffer. */
public final class LineAccumulator extends ByteArrayOutputStream {
    public final LineReader reader;

    public LineAccumulator(LineReader reader, int initialCapacity) {
        super(initialCapacity);
        this.reader = reader;
    }

    /** The collected line, without a trailing CR, in the reader's charset. */
    @Override
    public String toString() {
        // Only one trailing CR is dropped: bytes "ab\r" with count 3 give length 2 and the text
        // "ab"; an empty buffer gives length 0 and an empty string.
        int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
        try {
            return new String(buf, 0, length, reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            // The reader already holds this charset, so its name is expected to decode.
            throw new AssertionError(e);
        }
    }
}
