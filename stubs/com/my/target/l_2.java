// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** An ad request: its result reaches the listener on the main thread ("no ad" when there is none). */
public abstract class l_2 {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private b listener;

    public l_2 a(b listener) {
        this.listener = listener;
        return this;
    }

    public void a(y4_2 tracker, Context context) {
        o_2 result = load(context);
        b target = listener;
        if (target != null) MAIN.post(() -> target.a(result, result == null ? "no ad" : null));
    }

    protected abstract o_2 load(Context context);

    public static void a(l_2 request, o_2 result, String message) {
        b target = request.listener;
        if (target != null) target.a(result, message);
    }

    public static void b(l_2 request, b listener, y4_2 tracker, java.util.List entries, q_2 callback,
            Context context, z6_2 settings, p_2 result, String message) {
    }

    public static void c(l_2 request, y4_2 tracker, Context context) {
        request.a(tracker, context);
    }

    public interface b {
        void a(o_2 result, String message);
    }
}
