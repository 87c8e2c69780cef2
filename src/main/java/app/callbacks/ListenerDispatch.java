/*
 * Captures the seven values a loading step needs. When the q_2.b callback fires with its data and
 * error string, all of them are passed together to one static method of l_2.
 */
package app.callbacks;

import android.content.Context;

import com.my.target.l_2;
import com.my.target.p_2;
import com.my.target.q_2;
import com.my.target.y4_2;
import com.my.target.z6_2;

import java.util.ArrayList;
import java.util.List;

public final class ListenerDispatch implements q_2.b {

    public final l_2 loader;
    public final l_2.b listener;
    public final y4_2 request;
    public final List entries;
    public final q_2 callback;
    public final Context context;
    public final z6_2 settings;

    public ListenerDispatch(l_2 loader, l_2.b listener, y4_2 request, ArrayList entries, q_2 callback, Context context, z6_2 settings) {
        this.loader = loader;
        this.listener = listener;
        this.request = request;
        this.entries = entries;
        this.callback = callback;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public final void a(p_2 data, String error) {
        // Argument order must match l_2.b: the seven captured fields come first, then the
        // callback's data and error as the last two.
        l_2.b(loader, listener, request, entries, callback, context, settings, data, error);
    }
}
