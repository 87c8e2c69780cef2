// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren;

/** A deferred SDK step. */
public class d_2 implements Runnable {
    @Override
    public void run() {
    }
}
