/*
 * Runs a single HTTP exchange off the caller's thread. start hands the object to the shared
 * executor, and run opens the connection, sends the UTF-8 body when one is set and reads the whole
 * reply into memory. Success and failure both become a ServiceResponse, which is posted to the
 * worker. There the listener sees it first and the callback second.
 */
package com.cleversolutions.internal.services;

import com.android.billingclient.api.ValuePair;
import com.cleversolutions.basement.TaskDispatcher;

import http.ResponseHeaders;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * One HTTP call on the executor: a GET, or a JSON POST when there is a body. The response goes
 * to the listener on the worker; the callback's h runs there too once the call is over, whatever
 * its outcome.
 */
public final class HttpRequest implements Runnable {

    private final String url;
    private final String body;
    private final ValuePair callback;
    private final EventListener listener;

    public HttpRequest(String url, String body, ValuePair callback, EventListener listener) {
        this.url = url;
        this.body = body;
        this.callback = callback;
        this.listener = listener;
    }

    public void start() {
        TaskDispatcher.executor.execute(this);
    }

    @Override
    public void run() {
        ServiceResponse response;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) BidServers.open(new URL(url));
            // Both timeouts are 10 seconds, so a silent server ends in the catch below instead of
            // holding the executor thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes of 400 and up carry their body on the error stream, because getInputStream
            // throws for them.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    // read returns -1 at end of stream, which ends the loop.
                    for (int n; (n = stream.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                }
            }
            response = new ServiceResponse(code, new ResponseHeaders(connection.getHeaderFields()),
                    bytes.toByteArray(), null, 0);
        } catch (Throwable e) {
            // Any failure, including a malformed URL, gives code 0 with no headers or body and
            // keeps the throwable for the receiver.
            response = new ServiceResponse(0, null, null, e, 6);
        } finally {
            if (connection != null) connection.disconnect();
        }
        // response is assigned in both branches, so it is not effectively final; this copy lets
        // the lambda capture it.
        ServiceResponse answer = response;
        // Answered on the worker, like the networks' own bid results, so the bidding flow that
        // sent the request sees it in order.
        TaskDispatcher.postWorker(() -> {
            if (listener != null) listener.onEvent(answer);
            if (callback != null) {
                JSONObject json = answer.toJson();
                // A null JSON form is replaced by an empty object, so the callback never gets
                // null.
                callback.onNoticeDone(json != null ? json : new JSONObject());
            }
        });
    }
}
