// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

public class a4_2 {
    public void c() {
    }

    public interface b {
        void c();
    }
}
