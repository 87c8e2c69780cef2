// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.m;

import android.os.Bundle;
import com.applovin.exoplayer2.g_2;

public class o_2 implements g_2 {
    public static o_2 b(Bundle bundle) {
        return new o_2();
    }
}
