/*
 * Lists the ad formats with an int value each; getValue, toFlag and getFormatCode all return that
 * same value.
 */
package com.cleversolutions.ads;

/**
 * Ad formats. The value is also the format's bit in a set of enabled formats: 1 banner,
 * 2 interstitial, 4 rewarded, 8 native.
 */
public enum AdType {
    Banner(1),
    Interstitial(2),
    Rewarded(4),
    Native(8),
    /**
     * None sets no bit, while Banner and Rewarded together give 1 | 4 = 5.
     */
    None(0);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The bit of this format in a set of enabled formats. */
    public int toFlag() {
        return value;
    }

    /** The format code passed to adapters: 1 banner, 2 interstitial, 4 rewarded. */
    public int getFormatCode() {
        return value;
    }
}
