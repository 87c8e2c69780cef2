// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.model;

/** A log entry waiting to be sent. */
public class q_2 {
    public q_2() {
    }

    public q_2(Object type, Object data) {
    }
}
