/*
 * Holds the arguments of a pending q_2.a_2 step as untyped fields. Once u4_2.a_2 delivers a map,
 * it forwards them with that map to q_2.a_2.c.
 */
package app.callbacks;

import android.content.Context;

import com.my.target.j_2;
import com.my.target.q_2;
import com.my.target.u4_2;

import java.util.Map;

public final class MapCallback implements u4_2.a_2 {

    public final Object owner;
    public final Object key;
    public final Object config;
    public final Object context;
    public final Object listener;

    public MapCallback(Object owner, Object key, Object config, Object context, Object listener) {
        this.owner = owner;
        this.key = key;
        this.config = config;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void a(Map map) {
        // The casts assume the constructor received a q_2.a_2, a String, a j_2, a Context and a
        // q_2.b, in that order. A wrong type fails here, not at construction.
        q_2.a_2.c((Context) context, (j_2) config,
                (q_2.a_2) owner, (q_2.b) listener, (String) key, map);
    }
}
