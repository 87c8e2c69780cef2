/*
 * Receives the result of a manager's initialization, which carries the manager and its error or
 * null.
 */
package com.cleversolutions.ads;

/**
 * Told once when a manager has finished its initialization.
 */
public interface InitializationListener {

    void onCASInitialized(InitializationResult result);
}
