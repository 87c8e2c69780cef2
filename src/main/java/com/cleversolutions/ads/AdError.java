/*
 * Holds a numeric error code and turns it into fixed English text. toString returns that text, so
 * logging the object shows the message rather than the number.
 */
package com.cleversolutions.ads;

/**
 * An error code with its message.
 */
public final class AdError {

    /**
     * The code is fixed at construction and not range-checked, so any int is accepted.
     */
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        // Codes not listed here fall to the default; for example, 7 gives "Unknown error 7".
        switch (code) {
            case 0:
                return "Internal error";
            case 2:
                return "No internet connection";
            case 3:
                return "Invalid configuration";
            case 6:
                return "No ad units configured";
            case 1001:
                return "No fill";
            case 1002:
                return "Not initialized or disabled";
            case 1004:
                return "Request rejected";
            case 2001:
                return "Interval between impressions has not yet passed";
            case 2002:
                return "Another ad is already displayed";
            case 2003:
                return "App is not in foreground";
            default:
                return "Unknown error " + code;
        }
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
