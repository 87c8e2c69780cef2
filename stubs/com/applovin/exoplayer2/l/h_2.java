// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.l;

public interface h_2 {
    void accept(Object value);
}
