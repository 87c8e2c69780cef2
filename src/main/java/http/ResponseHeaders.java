/*
 * Wraps the given name-to-values map without copying it; one header name can carry several values.
 */
package http;

import java.util.List;
import java.util.Map;

/**
 * The header fields of an HTTP response.
 */
public final class ResponseHeaders {

    public final Map<String, List<String>> fields;

    public ResponseHeaders(Map<String, List<String>> fields) {
        this.fields = fields;
    }
}
