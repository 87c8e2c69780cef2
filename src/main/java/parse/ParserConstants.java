/*
 * Re-exports the one ColorParser from ParserDefaults, so both fields hold the same object.
 */
package parse;

/** Shared parser instances; the validators read them, which loads this class. */
public final class ParserConstants {
    public static final ColorParser colorParser = ParserDefaults.colorParser;

    private ParserConstants() {
    }
}
