/*
 * Captures the device's API level once, when the class is initialized.
 */
package util;

import android.os.Build;

/** The platform the app runs on. */
public final class Platform {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Platform() {
    }
}
