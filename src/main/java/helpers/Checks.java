/*
 * Static helpers behind a private constructor: Trace calls that must pair up on one thread, with
 * each endSection closing the latest open section; an argument check that throws with no message;
 * and a Bundle list converter.
 */
package helpers;

import android.os.Bundle;
import android.os.Trace;

import app.media.BundleCreator;

import collections.ArrayBackedList;

import java.util.List;

/** Trace sections and argument checks shared by the media code. */
public final class Checks {
    private Checks() {
    }

    public static void beginSection(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void endSection() {
        Trace.endSection();
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }

    /** Restores each bundle with the creator, in order. */
    public static ArrayBackedList fromBundleList(BundleCreator creator, List bundles) {
        Object[] items = new Object[bundles.size()];
        for (int i = 0; i < items.length; i++) {
            // Each element is cast to Bundle, so any other element throws ClassCastException; an
            // empty list gives an empty ArrayBackedList.
            items[i] = creator.fromBundle((Bundle) bundles.get(i));
        }
        return new ArrayBackedList(items);
    }
}
