// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.utility;

/** Told when the app goes to the background (a) and when it is stopped (d). */
public interface d_2 {
    void a();

    void d();
}
