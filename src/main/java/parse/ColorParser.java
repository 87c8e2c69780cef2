package parse;

/** The color parser shared by the validator defaults. */
public final class ColorParser {
}
