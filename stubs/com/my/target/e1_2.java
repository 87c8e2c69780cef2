// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import java.io.File;

/** Picks cached files by name. */
public final class e1_2 {
    public static boolean a(File folder, String filename) {
        return false;
    }

    public static boolean b(File folder, String filename) {
        return false;
    }
}
