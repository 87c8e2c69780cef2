// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.sdk.controller;

/** Holds the current controller. */
public final class g_2 {
    public n_2 a;
}
