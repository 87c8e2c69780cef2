// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.impl.sdk.c;

import java.util.HashMap;
import java.util.Map;

/** The SDK's settings manager (obfuscated name): holds a value a setting key. */
public final class c_2 {
    private final Map<b, Object> values = new HashMap<>();

    public void a(b key, Object value) {
        values.put(key, value);
    }
}
