package values;

/** A lower bound a range validator may be declared with; the validator keeps nothing of it. */
public final class Bounds {
}
