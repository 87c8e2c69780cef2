// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

public final class n0_2 {
    public interface a_2 {
        void a(boolean flag);
    }
}
