// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.c;

public class i_2 {
    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }
}
