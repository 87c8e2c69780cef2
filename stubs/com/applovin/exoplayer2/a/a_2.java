// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.m_2;

public class a_2 {
    public static void b0(a_2 collector) {
    }

    public static void i0(b listener, m_2 flags) {
    }
}
