// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.persistence;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The local store; the stand-in keeps nothing. */
public class x_2 {
    public Supplier<List> r(Class type) {
        return ArrayList::new;
    }
}
