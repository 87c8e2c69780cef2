// Stand-in for the AdColony SDK internals, which are not served here.
package com.adcolony.sdk;

/** Session info. */
public class y2_2 {
}
