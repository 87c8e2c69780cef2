// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.utility;

import java.util.concurrent.CopyOnWriteArraySet;

/** Tracks started and resumed activities and tells its listeners once each count drops to 0. */
public class e_2 {
    public int d;
    public int e;
    public boolean i;
    public boolean j;
    public final CopyOnWriteArraySet f = new CopyOnWriteArraySet();
}
