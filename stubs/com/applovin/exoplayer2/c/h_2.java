// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.c;

/** A decoder reuse evaluation. */
public class h_2 {
}
