// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.m;

import android.view.Display;

public class m_2 {
    public static void a(m_2 helper, Display display) {
    }

    public static final class b {
        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
