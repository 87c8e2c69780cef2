/*
 * Declares an asynchronous source of the heartbeat request header, returned as an untyped Task.
 */
package app.heartbeat;

import com.google.android.gms.tasks.Task;

/** Gives the encoded heartbeats to send as a request header. */
public interface HeartBeatHeaderProvider {
    Task getHeartBeatsHeader();
}
