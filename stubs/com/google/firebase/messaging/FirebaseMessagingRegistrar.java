// Stand-in for Firebase (firebase-common and its registrars), which is not served here.
package com.google.firebase.messaging;

import com.adcolony.sdk.h1_2;

public final class FirebaseMessagingRegistrar {
    /** Builds no component here: the stand-in has none. */
    public static Object a(h1_2 container) {
        return null;
    }
}
