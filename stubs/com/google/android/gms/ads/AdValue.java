// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not served here.
package com.google.android.gms.ads;

public final class AdValue {
    private final int precisionType;
    private final long valueMicros;

    public AdValue(int precisionType, long valueMicros) {
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    /**
     * Sends a shown ad's paid event. Nothing the app passes to the SDK (ad unit id, empty request)
     * carries a price, so the value is unknown: precision UNKNOWN (0) and no micros, as the SDK
     * sends when it has no value.
     */
    static void pay(OnPaidEventListener listener) {
        if (listener != null) listener.onPaidEvent(new AdValue(0, 0L));
    }
}
