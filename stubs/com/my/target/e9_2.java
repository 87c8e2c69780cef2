// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

public class e9_2 {
    public static void a(e9_2 view, String url) {
    }
}
