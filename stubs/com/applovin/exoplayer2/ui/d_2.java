// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.ui;

public class d_2 {
    public static void a(d_2 view) {
    }
}
