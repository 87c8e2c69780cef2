// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.sdk.g;

/** Data of an ad unit. */
public final class c_2 {
}
