/*
 * Creates the single shared ColorParser once, during this class's initialization.
 */
package parse;

/** Shared parser instances; the validators read them, which loads this class. */
public final class ParserDefaults {
    public static final ColorParser colorParser = new ColorParser();

    private ParserDefaults() {
    }
}
