package com.cleversolutions.ads.mediation;

import java.util.Locale;

public final class AdException extends Exception {

    public AdException(String message) {
        super(message);
        if (message != null) {
            message.toLowerCase(Locale.US);
        }
    }

    public AdException(String key, int dummy) {
        // A dummy of 1 keeps the key as the message; any other value wraps it.
        super(dummy == 1 ? key : "ID not found with key " + key);
    }

    /**
     * The actual time comes first in the arguments but is printed last.
     */
    public AdException(long actualPresentationTimeUs, long expectedPresentationTimeUs) {
        super("Unexpected audio track timestamp discontinuity: expected " + expectedPresentationTimeUs + ", got " + actualPresentationTimeUs);
    }
}
