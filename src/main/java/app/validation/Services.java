package app.validation;

/** The services a validator may be declared with; validators keep nothing of them. */
public final class Services {
}
