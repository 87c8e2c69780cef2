/*
 * Builds, once at class load, a table indexed by StatusCode ordinal that gives a case number from
 * 1 to 11 for eleven specific codes. Each entry is set in its own try block, so a NoSuchFieldError
 * for a constant that is missing at runtime skips only that entry.
 */
package com.cleversolutions.adapters.inmobi;

import com.inmobi.ads.InMobiAdRequestStatus;

/**
 * Ordinal lookup table used when switching over {@link InMobiAdRequestStatus.StatusCode}.
 */
public abstract class InMobiStatusCodeMap {

    /**
     * Codes without an entry read 0; for example, NO_FILL's ordinal reads 1, while NO_ERROR has no
     * entry and reads 0.
     */
    public static final int[] CASE_BY_STATUS;

    static {
        // The array is sized to the runtime enum, so any present code's ordinal is a valid index.
        int[] map = new int[InMobiAdRequestStatus.StatusCode.values().length];
        try {
            map[InMobiAdRequestStatus.StatusCode.NO_FILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[InMobiAdRequestStatus.StatusCode.NETWORK_UNREACHABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[InMobiAdRequestStatus.StatusCode.REQUEST_TIMED_OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[InMobiAdRequestStatus.StatusCode.LOAD_WITH_RESPONSE_CALLED_WHILE_LOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[InMobiAdRequestStatus.StatusCode.GET_SIGNALS_CALLED_WHILE_LOADING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[InMobiAdRequestStatus.StatusCode.REPETITIVE_LOAD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[InMobiAdRequestStatus.StatusCode.EARLY_REFRESH_REQUEST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[InMobiAdRequestStatus.StatusCode.REQUEST_INVALID.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[InMobiAdRequestStatus.StatusCode.MISSING_REQUIRED_DEPENDENCIES.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[InMobiAdRequestStatus.StatusCode.MONETIZATION_DISABLED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[InMobiAdRequestStatus.StatusCode.CONFIGURATION_ERROR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // The static field is published only after every entry has been attempted.
        CASE_BY_STATUS = map;
    }

}
