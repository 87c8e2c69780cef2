/*
 * Single-method contract for writing out heartbeats that have been collected.
 */
package app.heartbeat;

/** Records today's heartbeat for the registered SDKs. */
public interface HeartBeatFlusher {
    void flushHeartBeats();
}
