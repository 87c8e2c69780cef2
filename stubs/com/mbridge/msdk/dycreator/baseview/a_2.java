// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here: R8 outlines of its session-log key names (under a Mintegral name).
package com.mbridge.msdk.dycreator.baseview;

public final class a_2 {
    /** The key under which an event of the given type is logged. */
    public static String d(Object type, Object payload, String key, int code) {
        return key;
    }

    /** The name of a session-log key. */
    public static String a(int key) {
        return String.valueOf(key);
    }
}
