// Stand-in for Firebase (firebase-common and its registrars), which is not served here.
package com.google.firebase.installations;

import com.adcolony.sdk.h1_2;

public final class FirebaseInstallationsRegistrar {
    /** Builds no component here: the stand-in has none. */
    public static Object a(h1_2 container) {
        return null;
    }
}
