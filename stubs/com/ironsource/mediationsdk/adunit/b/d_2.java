// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.mediationsdk.adunit.b;

import java.util.HashMap;

/** Tracks ad unit events. */
public interface d_2 {
    void a(b event, HashMap data, long timeMillis);
}
