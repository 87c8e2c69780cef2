/*
 * Holds one HTTP result: status code, headers, optional body and optional error. toJson reads the
 * body as UTF-8 JSON.
 */
package com.cleversolutions.internal.services;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import http.ResponseHeaders;

import org.json.JSONObject;
import org.json.JSONTokener;

public final class ServiceResponse {

    public final int statusCode;

    public final ResponseHeaders headers;

    public final byte[] body;
    public final Throwable error;

    // Bits of "defaults" mark arguments replaced by their defaults: 2 headers, 4 body, 8 error.
    public ServiceResponse(int statusCode, ResponseHeaders headers, byte[] body, Throwable error, int defaults) {
        if ((defaults & 2) != 0) {
            headers = new ResponseHeaders(java.util.Collections.emptyMap());
        }
        Intrinsics.checkNotNullParameter(headers, "headers");
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = (defaults & 4) != 0 ? null : body;
        this.error = (defaults & 8) != 0 ? null : error;
    }

    /**
     * A missing body gives null, and an empty body gives an empty object. A JSON object is
     * returned as is. Any other value is wrapped under "data", so "[1,2]" gives {"data":[1,2]}. A
     * parse failure gives null.
     */
    public final JSONObject toJson() {
        byte[] body = this.body;
        if (body != null) {
            try {
                if (body.length == 0) {
                    return new JSONObject();
                }
                Object value = new JSONTokener(new String(body, Charsets.UTF_8)).nextValue();
                if (value instanceof JSONObject) {
                    return (JSONObject) value;
                }
                return new JSONObject().put("data", value);
            } catch (Throwable unused) {
            }
        }
        return null;
    }
}
