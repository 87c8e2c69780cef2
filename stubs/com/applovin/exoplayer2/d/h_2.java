// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.d;

public final class h_2 {
    public interface a_2 {
        void release();

        static void b() {
        }
    }
}
