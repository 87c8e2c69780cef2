/*
 * An immutable pair of an error text and a manager. Both fields are final and set only by the
 * constructor, which accepts null for either.
 */
package com.cleversolutions.ads;

/**
 * The outcome of a manager's initialization: the manager and an error, or null on success.
 */
public final class InitializationResult {

    private final String error;
    private final AdsManager manager;

    public InitializationResult(String error, AdsManager manager) {
        this.error = error;
        this.manager = manager;
    }

    public String getError() {
        return error;
    }

    public AdsManager getManager() {
        return manager;
    }
}
