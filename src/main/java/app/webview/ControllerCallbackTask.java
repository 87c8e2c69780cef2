/*
 * Defers delivery of result: when run, it is passed to the a method of holder.a, and nothing
 * happens if holder.a is null at that moment.
 */
package app.webview;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.controller.n_2;
import com.ironsource.sdk.g.c_2;

public final class ControllerCallbackTask implements Runnable {
    public final g_2 holder;
    public final c_2 result;

    public ControllerCallbackTask(g_2 holder, c_2 result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        n_2 controller = holder.a;

        if (controller != null) {
            controller.a(result);
        }
    }
}
