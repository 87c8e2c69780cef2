// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

public class f2_2 {
    public static void a(f2_2 loader, m4_2 view, float density, j2_2 result, String message) {
    }
}
