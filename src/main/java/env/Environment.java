package env;

/** The environment a validator may be declared in; the validator keeps nothing of it. */
public final class Environment {
}
