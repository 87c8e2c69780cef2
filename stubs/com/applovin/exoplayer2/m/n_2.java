// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.v_2;

public class n_2 {
    public static class a_2 {
        public static void c(a_2 dispatcher, v_2 format, h_2 evaluation) {
        }
    }
}
