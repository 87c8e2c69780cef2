// Stand-in for the InMobi SDK internals, which are not served here.
package com.inmobi.media;

import java.util.List;

public final class er {
    public interface c_2 {
        void onVisibilityChanged(List previous, List changed);
    }
}
