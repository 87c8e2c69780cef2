/*
 * Immutable holder that identifies a codec by its name alone.
 */
package codecs;

/** A media codec known to the device, by name. */
public final class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
