// Stand-in for the InMobi SDK internals, which are not served here.
package com.inmobi.media;

import java.util.List;

public class ei {
    public static void c(ei tracker, List previous, List changed) {
    }
}
