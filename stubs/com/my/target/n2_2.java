// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

public class n2_2 {
    public static void b(n2_2 loader, m4_2 view, float density, r2_2 result, String message) {
    }
}
