/*
 * Holds one compiled pattern, which matches an optional single non-digit followed by digits and
 * captures the digits.
 */
package codecs;

import java.util.regex.Pattern;

/** Shared codec values. */
public final class CodecUtil {
    /** Splits a codecs string such as "avc1.64001F" into its parts. */
    public static final Pattern PATTERN = Pattern.compile("^\\D?(\\d+)$");

    private CodecUtil() {
    }
}
