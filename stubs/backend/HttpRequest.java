// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package backend;

import java.net.URL;

/** One upload request: where it goes, its optional API key and its body. */
public final class HttpRequest {
    public final URL url;
    public final String apiKey;
    public final Object body;

    public HttpRequest(URL url, String apiKey, Object body) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
    }
}
