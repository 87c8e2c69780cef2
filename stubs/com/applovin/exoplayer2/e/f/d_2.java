// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.e.f;

public class d_2 {
    public static boolean f(int a, int b, int c, int d, int e) {
        return false;
    }
}
