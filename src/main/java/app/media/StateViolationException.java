/*
 * Marker subtype of IllegalStateException that adds no fields or behaviour.
 */
package app.media;

public final class StateViolationException extends IllegalStateException { }
