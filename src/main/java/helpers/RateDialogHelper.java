/*
 * Answers config lookups from a fixed table that the static block fills once. It also drives the
 * caller's loader: attach calls loader.g() at once on the caller's thread, and the dialog calls it
 * again on each retry tap.
 */
package helpers;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import actions.ActionCallback;

import alrenor.finder.cameradetector.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote settings the billing code reads, and the glue that loads the billing products. No
 * remote settings service is reachable, so each key answers its default.
 */
public final class RateDialogHelper {

    /** Defaults: the paywall's product ids. The offer ids default to "", which means the built-in id. */
    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("sub_trial", "sub_trial");
        DEFAULTS.put("sub_premium", "sub_premium");
    }

    private RateDialogHelper() {
    }

    /** The value of a key; "" when the key has none. */
    public static String getConfigString(String key) {
        String value = DEFAULTS.get(key);
        // Example: "sub_trial" gives "sub_trial"; every other key, offer ids included, gives ""
        // and never null.
        return value == null ? "" : value;
    }

    /** Loads the screen's products: the settings are ready, so the load runs now. */
    public static void attach(Activity activity, ActionCallback loader) {
        loader.g();
    }

    /** Tells the user that the products are not loaded yet and offers to load them again. */
    public static void showDialog(Activity activity, ActionCallback loader) {
        // Uses the AppCompat builder, so the activity needs an AppCompat theme; the cancel
        // button's null listener only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.billing_not_loaded_title)
                .setMessage(R.string.billing_not_loaded_message)
                .setPositiveButton(R.string.billing_retry, (dialog, which) -> loader.g())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
