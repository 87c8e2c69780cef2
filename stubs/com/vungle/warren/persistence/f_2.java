// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.persistence;

/** A failure of the local store. */
public class f_2 extends Exception {
}
