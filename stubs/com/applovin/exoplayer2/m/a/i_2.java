// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.m.a;

public class i_2 {
    public static void a(i_2 view) {
    }
}
