// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

public class p8_2 {
    public static void a(p8_2 loader, s8_2 result, String message) {
    }
}
