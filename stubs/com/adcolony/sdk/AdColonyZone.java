// Stand-in for the AdColony SDK (com.adcolony:sdk), which is not served here.
package com.adcolony.sdk;

/**
 * A zone as the SDK knows it. Obfuscated members as the code calls them: a the zone id, d the
 * type (0 full-screen, 1 banner), i whether it rewards, c() whether it is valid, b() the SDK's
 * note that it is not active.
 */
public class AdColonyZone {
    public String a;
    public int d;
    public boolean i = true;

    public AdColonyZone(String zoneId) {
        this.a = zoneId;
    }

    AdColonyZone(String zoneId, int type) {
        this(zoneId);
        this.d = type;
    }

    public boolean c() {
        return true;
    }

    public static void b() {
    }
}
