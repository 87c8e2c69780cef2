// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package transport;

/** A backend, priority and extras that stored events are delivered under. */
public final class DeliveryContext {
    public final String backendName;
    public final int priority;
    public final byte[] extras;

    public DeliveryContext(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
