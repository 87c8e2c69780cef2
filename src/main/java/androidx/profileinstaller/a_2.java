package androidx.profileinstaller;

import com.applovin.exoplayer2.d.g_2;
import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.exo.drm.f_2;

import h1.l_2;
import h1.m_2;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import u2.i_2;
import u2.k_2;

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
        // other than 0 to 3 takes the branch for 4 or the default.
        switch (action) {
            case 0:
                DeviceProfileWriter.a((DeviceProfileWriter) target, argument, payload);
                return;
            case 1:
                g_2.a_2.b((g_2.a_2) target, (g_2) payload, argument);
                return;
            case 2:
                p_2.b((CopyOnWriteArraySet) target, argument, (p_2.a_2) payload);
                return;
            case 3:
                l_2 eventInfo = (l_2) target;
                m_2 listener = (m_2) payload;
                // Throws NullPointerException here if target is null, before the listener is
                // reached.
                eventInfo.getClass();
                listener.k(eventInfo.a, eventInfo.b, argument);
                return;
            case 4:
                CopyOnWriteArraySet holders = (CopyOnWriteArraySet) target;
                i_2 event = (i_2) payload;
                // The set is copy-on-write, so this loop sees a snapshot and is not disturbed by
                // concurrent adds or removes.
                Iterator it = holders.iterator();
                while (it.hasNext()) {
                    k_2 holder = (k_2) it.next();
                    // Holders with d set are skipped. Each other holder gets c set before event
                    // runs with its a.
                    if (!holder.d) {
                        int eventFlag = argument;
                        // -1 means no flag, and the holder's b is left untouched.
                        if (eventFlag != -1) {
                            holder.b.j(eventFlag);
                        }
                        holder.c = true;
                        event.invoke(holder.a);
                    }
                }
                return;
            default:
                f_2.a_2.b((f_2.a_2) target, (f_2) payload, argument);
                return;
        }
    }
}
