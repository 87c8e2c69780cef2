// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.b;

import android.os.Bundle;
import com.applovin.exoplayer2.g_2;

public class d_2 implements g_2 {
    public static d_2 b(Bundle bundle) {
        return new d_2();
    }
}
