// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.e;

public class p_2 {
    public long a(long timeUs) {
        return timeUs;
    }
}
