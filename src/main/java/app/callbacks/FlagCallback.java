/*
 * Adapter for d2_2.a_2 that passes the reported boolean to one of two static methods on d6_2,
 * chosen by mode.
 */
package app.callbacks;

import com.my.target.d2_2;
import com.my.target.d6_2;

public final class FlagCallback implements d2_2.a_2 {

    public final d6_2 target;
    public final int mode;

    public FlagCallback(d6_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void a(boolean hasWriteAccess) {
        // Mode 0 calls a; any other mode calls b.
        switch (mode) {
            default: d6_2.b(target, hasWriteAccess); break;
            case 0: d6_2.a(target, hasWriteAccess); break;
        }
    }
}
