package settings;

/** Options a validator may be declared with; the validator keeps nothing of them. */
public final class Options {
}
