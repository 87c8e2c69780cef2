// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here (a holder under an AdColony name).
package com.adcolony.sdk;

/** Holds the store loader. */
public class a_2 {
    public Object e;
}
