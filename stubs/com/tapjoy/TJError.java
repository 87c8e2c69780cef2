// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk), which is not served here.
package com.tapjoy;

public final class TJError {
    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
