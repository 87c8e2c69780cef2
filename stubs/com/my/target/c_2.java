// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk), which is not served here.
package com.my.target;

/** The ad-choices mark of a native banner (obfuscated name); c() gives its icon. */
public class c_2 {
    private final m7.c_2 icon;

    public c_2(m7.c_2 icon) {
        this.icon = icon;
    }

    public m7.c_2 c() {
        return icon;
    }
}
