// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.error;

/** An SDK error; c is its code (1 no serve, 9 not initialized, 10 play failed ...). */
public class VungleException extends Exception {
    public final int c;

    public VungleException(int code) {
        super("Vungle error " + code);
        this.c = code;
    }
}
