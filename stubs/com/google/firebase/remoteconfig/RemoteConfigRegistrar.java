// Stand-in for Firebase Remote Config (firebase-config), which is not served here.
package com.google.firebase.remoteconfig;

import com.adcolony.sdk.h1_2;
import v4.ComponentKey;

public final class RemoteConfigRegistrar {
    /** Builds no remote-config component here: the stand-in has none. */
    public static Object a(ComponentKey key, h1_2 container) {
        return null;
    }
}
