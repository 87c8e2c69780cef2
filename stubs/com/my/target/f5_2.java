// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

public class f5_2 {
    public static void g(f5_2 view) {
    }

    public static final class b {
        public interface a_2 {
        }
    }
}
