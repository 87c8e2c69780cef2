// Stand-in for the AppMetrica SDK (com.yandex.android:mobmetricalib), which is not served here.
package com.yandex.metrica;

import android.content.ContentValues;

/** A reporter configuration restored from its stored values. */
public class CounterConfiguration {
    public final ContentValues values;

    public CounterConfiguration(ContentValues values) {
        this.values = values;
    }
}
