// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.ui;

/** Closes the ad's screen. */
public interface a_2 {
    void i();
}
