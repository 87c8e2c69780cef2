// Stand-in for the AdColony SDK internals, which are not served here.
package com.adcolony.sdk;

public interface f4_2 {
    void a(Object value);
}
