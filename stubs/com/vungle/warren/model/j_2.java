// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.model;

import java.util.HashMap;
import java.util.Map;

/** A cookie to store: its name and values. */
public class j_2 {
    public final String name;
    public final Map values = new HashMap();

    public j_2(String name) {
        this.name = name;
    }

    public void d(String value, String key) {
        values.put(key, value);
    }
}
