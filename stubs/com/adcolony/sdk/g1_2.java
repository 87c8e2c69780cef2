// Stand-in for CameraView's focus call and engine callback (under AdColony names).
package com.adcolony.sdk;

/** One focus call: the engine (g), its trigger (e) and its point (f). */
public class g1_2 {
    public Object g;
    public Object e;
    public Object f;
}
