// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.i;

public class d_2 {
    public void a(k_2 buffer) {
    }
}
