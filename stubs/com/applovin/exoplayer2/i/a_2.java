// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.i;

import android.os.Bundle;
import com.applovin.exoplayer2.g_2;

public class a_2 implements g_2 {
    public static com.applovin.exoplayer2.i.a_2 b(Bundle bundle) {
        return new com.applovin.exoplayer2.i.a_2();
    }
}
