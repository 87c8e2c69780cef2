// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren;

/** Ad config. */
public class b {
    public boolean muted;

    public void d(boolean muted) {
        this.muted = muted;
    }
}
