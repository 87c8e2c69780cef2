// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.e;

public final class a_2 {
    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}
