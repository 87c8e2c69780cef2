// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package eventstore;

/** One metadata key and value stored with an event. */
public final class MetadataEntry {
    public final String key;
    public final String value;

    public MetadataEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
