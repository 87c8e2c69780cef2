// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package backend;

import java.net.URL;

/** An upload's status code, redirect target (or null) and the wait before the next request. */
public final class HttpResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
