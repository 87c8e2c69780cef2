// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.sdk.controller;

import com.ironsource.sdk.g.c_2;
import com.ironsource.sdk.j.a.b;

/** A controller of ad units. */
public interface n_2 {
    void a(String unitId, String markup, c_2 data, b listener);

    void a(c_2 data);
}
