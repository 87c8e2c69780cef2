// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

public final class r9_2 {
    public interface d_2 {
    }
}
