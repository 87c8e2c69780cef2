package androidx.profileinstaller;

import com.applovin.exoplayer2.d.g_2;
import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.exo.drm.f_2;

import java.util.concurrent.CopyOnWriteArraySet;

/** Runs one of several deferred calls, chosen by {@code action}. */
public final class a_2 implements Runnable {

    public final int action;

    public final Object target;

    public final int argument;

    public final Object payload;

    public a_2(Object target, int argument, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Stores the same four fields as the other constructor; only the parameter order differs.
     */
    public a_2(Object target, Object payload, int argument, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Object payload = this.payload;
        int argument = this.argument;
        Object target = this.target;
        // The action code picks both the call and how target, argument and payload are cast. A
        // code paired with the wrong objects fails with ClassCastException only when run. Any code
        // other than 1 and 2 takes the default.
        switch (action) {
            case 1:
                g_2.a_2.b((g_2.a_2) target, (g_2) payload, argument);
                return;
            case 2:
                p_2.b((CopyOnWriteArraySet) target, argument, (p_2.a_2) payload);
                return;
            default:
                f_2.a_2.b((f_2.a_2) target, (f_2) payload, argument);
                return;
        }
    }
}
