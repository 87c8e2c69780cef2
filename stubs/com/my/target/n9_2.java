// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

public class n9_2 {
    public void b(boolean flag) {
    }

    public void b() {
    }

    public void c() {
    }
}
