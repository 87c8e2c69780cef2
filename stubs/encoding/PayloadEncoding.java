// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package encoding;

/** The name of the encoding an event payload is stored in. */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
