package com.cleversolutions.ads.mediation;

public final class AdException extends Exception {

    public AdException(String message) {
        super(message);
    }

    public AdException(String key, int kind) {
        // Kind 1 keeps the key as the message; any other kind wraps it.
        super(kind == 1 ? key : "ID not found with key " + key);
    }

    /**
     * The actual time comes first in the arguments but is printed last.
     */
    public AdException(long actualPresentationTimeUs, long expectedPresentationTimeUs) {
        super("Unexpected audio track timestamp discontinuity: expected " + expectedPresentationTimeUs + ", got " + actualPresentationTimeUs);
    }
}
