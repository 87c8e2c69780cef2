/*
 * Defers a unit load: when run, it passes the unit id, markup, callback and listener to the a
 * method of holder.a. holder.a is read at run time, so the value present then is the one used, and
 * null makes the run do nothing.
 */
package app.webview;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.controller.n_2;
import com.ironsource.sdk.g.c_2;
import com.ironsource.sdk.j.a.b;

public final class AdUnitLoadTask implements Runnable {
    public final g_2 holder;
    public final String unitId;
    public final String markup;
    public final c_2 callback;
    public final b listener;

    public AdUnitLoadTask(g_2 holder, String unitId, String markup, c_2 callback, b listener) {
        this.holder = holder;
        this.unitId = unitId;
        this.markup = markup;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void run() {
        n_2 controller = holder.a;

        if (controller != null) {
            controller.a(unitId, markup, callback, listener);
        }
    }
}
