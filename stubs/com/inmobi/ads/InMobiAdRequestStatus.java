// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads), which is not served here.
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        // Gives the code's name, whereas the SDK gives a readable message.
        return statusCode.name();
    }

    public enum StatusCode {
        NO_ERROR, NO_FILL, NETWORK_UNREACHABLE, REQUEST_TIMED_OUT, LOAD_WITH_RESPONSE_CALLED_WHILE_LOADING,
        GET_SIGNALS_CALLED_WHILE_LOADING, REPETITIVE_LOAD, EARLY_REFRESH_REQUEST, REQUEST_INVALID,
        MISSING_REQUIRED_DEPENDENCIES, MONETIZATION_DISABLED, CONFIGURATION_ERROR
    }
}
