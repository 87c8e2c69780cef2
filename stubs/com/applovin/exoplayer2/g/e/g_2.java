// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.g.e;

public class g_2 {
    public static boolean c(int a, int b, int c, int d, int e) {
        return false;
    }

    public interface a_2 {
        boolean evaluate(int a, int b, int c, int d, int e);
    }
}
