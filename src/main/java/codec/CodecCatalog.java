/*
 * Holds one compiled pattern, which matches an optional single non-digit followed by digits and
 * captures the digits.
 */
package codec;

import java.util.regex.Pattern;

/** Shared values of the codec list. */
public final class CodecCatalog {
    /** Splits a codecs string such as "avc1.64001F" into its parts. */
    public static final Pattern PROFILE_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    private CodecCatalog() {
    }
}
