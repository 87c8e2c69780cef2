// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

public class n6_2 {
    public static void a(n6_2 view, boolean flag) {
    }
}
