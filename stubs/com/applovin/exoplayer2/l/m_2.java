// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.l;

/** A set of event flags. */
public class m_2 {
}
