/*
 * Runs the controller's heartbeat work as a Callable on its executor. Type 0 drains storage into a
 * header: it reads every heartbeat, deletes them, builds
 * {"heartbeats":[{"agent":…,"dates":[…]}…],"version":"2"} and returns that JSON gzipped and then
 * base64-encoded as a string. Any other type stores one heartbeat with the current time and the
 * user agent from Services, and returns null. Both branches hold the controller's lock, so a
 * read-and-delete never interleaves with a store on the same controller.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import platform.Services;

public final class HeartBeatTask implements Callable {

    public final HeartBeatController controller;
    public final int taskType;

    public HeartBeatTask(HeartBeatController heartBeatController, int type) {
        this.taskType = type;
        this.controller = heartBeatController;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (taskType) {
            case 0: {
                HeartBeatController heartBeatController = this.controller;
                synchronized (heartBeatController) {
                    HeartBeatStorage storage = (HeartBeatStorage) heartBeatController.storageProvider.get();
                    ArrayList results = storage.getAllHeartBeats();
                    // Deleting right after reading, under the lock, means each stored heartbeat
                    // appears in at most one returned header.
                    storage.deleteAllHeartBeats();
                    JSONArray heartBeats = new JSONArray();
                    for (int i = 0; i < results.size(); i++) {
                        HeartBeatResult result = (HeartBeatResult) results.get(i);
                        JSONObject entry = new JSONObject();
                        entry.put("agent", result.userAgent);
                        entry.put("dates", new JSONArray(result.usedDates));
                        heartBeats.put(entry);
                    }
                    JSONObject payload = new JSONObject();
                    payload.put("heartbeats", heartBeats);
                    payload.put("version", "2");
                    // gzipped JSON, encoded as URL-safe base64 without padding or line wraps
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Closing in reverse order finishes gzip first, writing its trailer, and then
                    // closes base64 so its final characters reach the buffer; reading bytes any
                    // earlier would give a truncated string.
                    try (Base64OutputStream base64 = new Base64OutputStream(bytes, 11);
                         OutputStream gzip = new GZIPOutputStream(base64)) {
                        gzip.write(payload.toString().getBytes("UTF-8"));
                    }
                    // Base64 output is plain ASCII, so decoding it as UTF-8 loses nothing.
                    return bytes.toString("UTF-8");
                }
            }
            default: {
                HeartBeatController heartBeatController = this.controller;
                synchronized (heartBeatController) {
                    ((HeartBeatStorage) heartBeatController.storageProvider.get()).storeHeartBeat(
                            System.currentTimeMillis(),
                            ((Services) heartBeatController.userAgentProvider.get()).getUserAgent());
                }
                return null;
            }
        }
    }
}
