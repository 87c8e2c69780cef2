// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.sdk.j.a;

/** Listener of an ad unit. */
public interface b {
}
