package app.validation;

/** A one-argument handler. */
public interface Handler extends handlers.Handler {
}
