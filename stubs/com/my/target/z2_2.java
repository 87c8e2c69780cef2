// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

/** A mediation section; the stand-in's results have none. */
public final class z2_2 {
}
