// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

public class d5_2 {
    public static class e_2 {
        public void a() {
        }
    }
}
