// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.impl.sdk.c;

import java.util.HashMap;
import java.util.Map;

/** A setting key (obfuscated name); the static map "b" holds the known keys by name. */
public class b {
    private static final Map<String, b> b = new HashMap<>();
}
