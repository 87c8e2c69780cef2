// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.sdk.j;

/** Asked to close the ad screen. */
public interface f_2 {
    void onCloseRequested();
}
