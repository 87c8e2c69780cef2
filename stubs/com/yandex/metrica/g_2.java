// Stand-in for the AppMetrica SDK (com.yandex.android:mobmetricalib), which is not served here.
package com.yandex.metrica;

/** A pending report. */
public class g_2 {
    public b b;

    public interface b {
        void a();
    }
}
