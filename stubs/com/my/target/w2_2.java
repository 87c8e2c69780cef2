// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

/** An in-stream result. */
public final class w2_2 extends o_2 {
}
