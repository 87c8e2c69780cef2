// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.l;

import java.util.concurrent.CopyOnWriteArraySet;

public class p_2 {
    public static void b(CopyOnWriteArraySet listeners, int event, a_2 action) {
    }

    public interface a_2 {
        void invoke(Object listener);
    }

    public interface b {
        void invoke(Object listener, m_2 flags);
    }
}
