// Stand-in for the InMobi SDK internals, which are not served here.
package com.inmobi.media;

public class da_2 {
    public static void a(da_2 activity) {
    }
}
