// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

public final class InstreamResearch {
    public static void a(InstreamResearch research, w2_2 result, String message) {
    }
}
