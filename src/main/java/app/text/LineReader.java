package app.text;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** This class lets read lines from a file input stream. LineReader is thread-safe.
    synchronization is done on the stream object.
 */
public final class LineReader implements Closeable {
    /**
     * The stream doubles as the lock for reads and close. Bytes from pos up to limit are still
     * unread, and a null buffer marks the reader closed.
     */
    public final InputStream stream;
    public final Charset charset;
    public byte[] buffer;
    public int pos;
    public int limit;

    public LineReader(FileInputStream inputStream, Charset encoding) {
        // Only an encoding equal to Charsets.UTF_8 is accepted. A null encoding fails before that
        // comparison.
        if (encoding == null) throw new NullPointerException();
        if (!encoding.equals(Charsets.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = inputStream;
        this.charset = encoding;
        this.buffer = new byte[8192];
    }

    /** Closes this reader and releases the resources associated with the reader

      <p>If this reader has already been closed then invoking this method has no effect.

     @throws IOException if an IO error occurs in the underlying stream
     */
    @Override
    public void close() throws IOException {
        // Clearing buffer under the lock makes a second close do nothing and makes later readLine
        // calls throw.
        synchronized(this.stream) {
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized(this.stream) {

            /* Read more bytes from the stream into the buffer if necessary. */
            byte[] buffer = this.buffer;
            if (buffer == null) throw new IOException("LineReader is closed");
            int pos = this.pos;
            if (pos >= this.limit) {
                int capacity = buffer.length;
                int count = this.stream.read(buffer, 0, capacity);
                // End of input is reported by EOFException, never by a null line.
                if (count == -1) throw new EOFException();
                pos = 0;
                this.pos = pos;
                this.limit = count;
            }

            /* Search for the newline character in the current content of the buffer. */
            for (int i = pos; i != this.limit; i++) {
                if (this.buffer[i] != '\n') continue;
                int start = this.pos;
                int end = i;
                // A CR right before the LF is dropped, so "ab\r\n" at pos 0 yields "ab" and leaves
                // pos at 4. The start check keeps an empty line from reading before start.
                if (end != start && this.buffer[end - 1] == '\r') end -= 1;
                int length = end - start;
                String result = new String(this.buffer, start, length, this.charset.name());
                this.pos = i + 1;
                return result;
            }

            /* If newline has not been found yet, allocate an accumulator to hold the result. */
            LineAccumulator accumulator;
            {
                int bytesSinceNewLine = this.limit - this.pos;
                // Room for the unterminated tail plus 80 more bytes.
                int initialCapacity = bytesSinceNewLine + 80;
                accumulator = new LineAccumulator(this, initialCapacity);
            }
            while (true) {

                /* Queue fragment and read more bytes into the buffer. */
                {
                    int start = this.pos;
                    int end = this.limit;
                    accumulator.write(this.buffer, start, end - start);
                }
                // Marks the buffer as consumed before reading. If read throws, the next call
                // refills instead of queuing this fragment again.
                this.limit = -1;
                buffer = this.buffer;
                int capacity = buffer.length;
                // A read of a non-empty range returns at least one byte or -1, so each pass moves
                // forward.
                int count = this.stream.read(buffer, 0, capacity);
                if (count == -1) throw new EOFException();
                this.pos = 0;
                this.limit = count;

                /* Search for the newline in the current content of the buffer. */
                for (int i = 0; i != this.limit; i++) {
                    if (this.buffer[i] != '\n') continue;
                    {
                        int start = this.pos;
                        int end = i;
                        // No empty fragment is queued when the LF is the first byte of the refill.
                        if (end != start) {
                            accumulator.write(this.buffer, start, end - start);
                        }
                    }
                    this.pos = i + 1;
                    String result = accumulator.toString();
                    return result;
                }
            }
        } /* synchronized */
    } /* readLine */
}
