// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.h;

public class q_2 {
    public static class a_2 {
        public static void c(a_2 dispatcher, q_2 listener, m_2 load) {
        }
    }
}
