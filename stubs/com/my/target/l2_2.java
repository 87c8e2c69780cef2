// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

public class l2_2 {
    public static void a(l2_2 view) {
    }
}
