// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2;

/** A media format. */
public class v_2 {
}
