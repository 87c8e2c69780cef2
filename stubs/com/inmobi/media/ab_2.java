// Stand-in for the InMobi SDK internals, which are not served here.
package com.inmobi.media;

public interface ab_2 {
    void finish();
}
