// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.h;

/** A media load event. */
public class m_2 {
}
