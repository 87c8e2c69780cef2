package qb;

/** A one-argument handler. */
public interface Handler extends handlers.Handler {
}
