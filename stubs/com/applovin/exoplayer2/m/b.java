// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.m;

import android.os.Bundle;
import com.applovin.exoplayer2.g_2;

public class b implements g_2 {
    public static b b(Bundle bundle) {
        return new b();
    }
}
