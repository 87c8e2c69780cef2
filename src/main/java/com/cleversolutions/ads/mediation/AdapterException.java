/*
 * A checked exception, so every method that throws it must declare it and callers must handle it.
 */
package com.cleversolutions.ads.mediation;

/**
 * An adapter cannot create the requested agent.
 */
public class AdapterException extends Exception {

    public AdapterException(String message) {
        super(message);
    }
}
