// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which is not served here.
package com.yandex.mobile.ads.common;

public final class AdRequestError {
    /** Codes: 1 internal, 2 invalid request, 3 network, 4 no fill. */
    public static final int NO_FILL = 4;

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
