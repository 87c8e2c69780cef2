// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    /**
     * Ignored here, whereas AppLovin keeps this consent flag.
     */
    public static void setHasUserConsent(boolean consent, Context context) {
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
    }

    public static void setIsAgeRestrictedUser(boolean restricted, Context context) {
    }
}
