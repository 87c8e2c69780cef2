// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.ui;

/** Told when an opened url leaves the app. */
public interface d_2 {
}
