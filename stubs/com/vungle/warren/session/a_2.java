// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.session;

/** Session-log event types. */
public enum a_2 {
    OM_SDK
}
