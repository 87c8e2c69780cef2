// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** Something restored from a Bundle. */
public interface g_2 {
    interface a_2 {
        g_2 fromBundle(Bundle bundle);
    }
}
