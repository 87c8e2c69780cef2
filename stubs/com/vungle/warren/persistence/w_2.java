// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.persistence;

/** The local store loader. */
public class w_2 {
    public void d() {
    }
}
