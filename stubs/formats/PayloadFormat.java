// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package formats;

/** The name of the encoding an event payload is stored in. */
public final class PayloadFormat {
    public final String name;

    public PayloadFormat(String name) {
        this.name = name;
    }
}
