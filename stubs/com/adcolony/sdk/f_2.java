// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here (a holder under an AdColony name).
package com.adcolony.sdk;

/** Holds the ad web view. */
public class f_2 {
    public Object g;
}
