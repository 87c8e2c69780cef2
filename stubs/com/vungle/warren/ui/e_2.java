// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.ui;

/** Receives events of an opened url. */
public interface e_2 {
}
