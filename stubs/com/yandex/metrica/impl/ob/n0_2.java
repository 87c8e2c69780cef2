// Stand-in for the AppMetrica SDK (com.yandex.android:mobmetricalib), which is not served here.
package com.yandex.metrica.impl.ob;

/** A class whose loader reads the stored configuration. */
public class n0_2 {
}
