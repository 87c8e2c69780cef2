/*
 * Runnable that captures a call's arguments now and makes the call later; the constructor used
 * decides which of two static methods run invokes. The fields are typed Object so both argument
 * sets fit. The first constructor sets kind 0 and stores the string key in view and the config in
 * size; the second sets kind 1 and stores layout objects. run casts each field back to the type
 * its constructor stored.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.my.target.j_2;
import com.my.target.q_2;
import com.yandex.mobile.ads.base.SizeInfo;
import com.yandex.mobile.ads.impl.re1;

import java.util.Map;

public final class DeferredAction implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object view;
    public final Object size;
    public final Object params;
    public final Context context;
    public final Object listener;

    public DeferredAction(Context context, j_2 config, q_2.a_2 owner,
                          q_2.b listener, String key, Map map) {
        kind = 0;
        this.owner = owner;
        view = key;
        size = config;
        params = map;
        this.context = context;
        this.listener = listener;
    }

    public DeferredAction(ViewGroup container, View content, Context context, SizeInfo sizeInfo,
                          ViewTreeObserver.OnPreDrawListener preDrawListener) {
        kind = 1;
        owner = container;
        view = content;
        this.context = context;
        size = sizeInfo;
        // The kind-1 constructor leaves params null, so the default branch of run passes a null
        // Integer.
        params = null;
        listener = preDrawListener;
    }

    @Override
    public final void run() {
        // The constructors only ever set kind to 0 or 1, so kind 1 is the only value that reaches
        // the default branch.
        switch (kind) {
            default: {
                re1.b(
                        (ViewGroup) owner,
                        (View) view,
                        context,
                        (SizeInfo) size,
                        (Integer) params,
                        (ViewTreeObserver.OnPreDrawListener) listener);
                break;
            }
            case 0: {
                q_2.a_2.b(
                        context,
                        (j_2) size,
                        (q_2.a_2) owner,
                        (q_2.b) listener,
                        (String) view,
                        (Map) params);
                break;
            }
        }
    }
}
