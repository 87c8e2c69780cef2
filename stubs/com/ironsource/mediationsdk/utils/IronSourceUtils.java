// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.mediationsdk.utils;

public final class IronSourceUtils {
    public static String getSDKVersion() {
        return "7.3.0.1";
    }
}
