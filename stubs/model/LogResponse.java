// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package model;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

/** The server's reply to an upload: how long to wait before the next request. */
public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /** Reads "nextRequestWaitMillis" (a number or a numeric string) from the reply; absent is 0. */
    public static LogResponse fromJson(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        try {
            json.beginObject();
            while (json.hasNext()) {
                if (json.nextName().equals("nextRequestWaitMillis")) {
                    return new LogResponse(Long.parseLong(json.nextString()));
                }
                json.skipValue();
            }
            // A reply without this field gives a wait of 0 here; the library's parser throws an
            // IOException instead.
            return new LogResponse(0L);
        } finally {
            json.close();
        }
    }
}
