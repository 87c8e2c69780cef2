// Stand-in for Google Play Billing's internal immutable list (not served).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class zzu {
    private zzu() {
    }

    /** An unmodifiable copy of the given elements. */
    public static List zzk(Collection elements) {
        return Collections.unmodifiableList(new ArrayList<>(elements));
    }
}
