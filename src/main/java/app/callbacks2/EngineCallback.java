package app.callbacks2;

/** Receives an engine's events. */
public interface EngineCallback {
}
