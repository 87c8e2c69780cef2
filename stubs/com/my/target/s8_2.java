// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

/** A banner (standard view) result. */
public final class s8_2 extends o_2 {
}
