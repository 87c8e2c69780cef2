// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.mediationsdk.adunit.b;

/** An ad unit event id. */
public final class b {
    public final int id;

    public b(int id) {
        this.id = id;
    }
}
