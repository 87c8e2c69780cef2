// Stand-in for the AdColony SDK (com.adcolony:sdk), which is not served here.
package com.adcolony.sdk;

/**
 * The SDK's internal logger (obfuscated name): d() starts a message, f() writes it.
 */
public class s_2 {
    public final Object d;

    private s_2(StringBuilder message) {
        this.d = message;
    }

    public static s_2 d(int level, String first, String second) {
        return new s_2(new StringBuilder(first).append(second));
    }

    public static void f(int level, int type, String message, boolean error) {
        android.util.Log.println(android.util.Log.INFO, "AdColony", message);
    }
}
