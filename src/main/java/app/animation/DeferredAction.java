/*
 * Runs one of two deferred jobs, picked by kind. Kind 1 may hand each item in owner.f to owner.d,
 * then clears that list either way. It then takes the list obtained from the store held in payload
 * and cuts it into groups of owner.j. Each full group is passed to g1_2.a, and the size of a short
 * trailing group is written to owner.k. Every other kind decodes a base64 image string, with or
 * without a data URI prefix, into an ARGB_8888 bitmap and gives it to a callback, either at once
 * or posted to the main thread, as open says.
 */
package app.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.vungle.warren.g1_2;
import com.vungle.warren.model.q_2;
import com.vungle.warren.persistence.f_2;
import com.vungle.warren.persistence.x_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Runnable shared by several owners; {@code kind} selects the work done in {@link #run()}. */
public final class DeferredAction implements Runnable {

    /**
     * Selects the branch in run(). payload holds the view for kind 0, the store for kind 1
     * and the image string for kind 2.
     */
    public final int kind;
    /**
     * Not final, because the image branch overwrites it with the string stripped of any data URI
     * prefix.
     */
    public Object payload;
    /**
     * Holds the behavior, the g1_2 owner or the Function1 callback, matching the constructor that
     * was used.
     */
    public final Object container;
    /**
     * For kind 1, whether pending items go to owner.d before the list is cleared. For the image
     * branch, whether the callback runs on the calling thread (true) or is posted to the main
     * looper (false).
     */
    public final boolean open;

    public DeferredAction(SwipeDismissBehavior swipeDismissBehavior, View view, boolean open) {
        this.kind = 0;
        this.container = swipeDismissBehavior;
        this.payload = view;
        this.open = open;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean open = this.open;
        Object container = this.container;
        switch (kind) {
            case 1:
                g1_2 owner = (g1_2) container;
                boolean isEmpty = owner.f.isEmpty();
                List pending = owner.f;
                // When open is false or nothing is pending, the items skip owner.d, yet the list
                // is still cleared just below.
                if (!isEmpty && open) {
                    for (q_2 item : (List<q_2>) pending) {
                        owner.d(item);
                    }
                }
                pending.clear();
                List stored = (List) ((x_2) this.payload).r(q_2.class).get();
                int batchSize = owner.j;
                // Split the stored entries into batches of batchSize.
                ArrayList batches = new ArrayList();
                ArrayList batch = new ArrayList();
                Iterator iterator = stored.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    batch.add(next);
                    // Closes a batch only on exact equality: with batchSize 3 and 7 entries the
                    // groups are 3, 3 and 1. A batchSize of 0 or less never matches, so all
                    // entries end up in one group.
                    if (batch.size() == batchSize) {
                        batches.add(batch);
                        batch = new ArrayList();
                    }
                }
                if (!batch.isEmpty()) {
                    batches.add(batch);
                }
                Iterator batchIterator = batches.iterator();
                while (batchIterator.hasNext()) {
                    List<q_2> group = (List) batchIterator.next();
                    // Only full groups go to g1_2.a; in the 3, 3, 1 case the last group sets
                    // owner.k to 1. When the entries divide evenly owner.k is left untouched, and
                    // with no stored entries neither call happens.
                    if (group.size() >= owner.j) {
                        try {
                            g1_2.a(owner, group);
                        } catch (f_2 exception) {
                            g1_2 instance = g1_2.o;
                            Log.e("g1", "Unable to retrieve data to send " + exception.getLocalizedMessage());
                        }
                    } else {
                        owner.k.set(group.size());
                    }
                }
                return;
            default:
                String data = (String) this.payload;
                // Drop a data URI prefix up to and including the comma.
                if (StringsKt.startsWith(data, "data:", false)) {
                    // With "data:a,b" this keeps "b". If there is no comma, indexOf gives -1, the
                    // start index becomes 0 and the whole string is kept.
                    data = data.substring(StringsKt.indexOf(data, ',', 0, false) + 1);
                    Intrinsics.checkNotNullExpressionValue(data, "this as java.lang.String).substring(startIndex)");
                }
                this.payload = data;
                byte[] bytes = null;
                try {
                    // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException,
                    // which ends the run without calling the callback.
                    bytes = Base64.decode(data, 0);
                } catch (IllegalArgumentException exception) {
                    return;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = null;
                try {
                    // BitmapFactory returns null for bytes it cannot decode, so the callback may
                    // receive null.
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                } catch (IllegalArgumentException exception) {
                    return;
                }
                if (open) {
                    ((Function1) this.container).invoke(bitmap);
                    return;
                } else {
                    // Copied into a single-assignment local, because bitmap is assigned twice and
                    // the lambda can only capture an effectively final variable.
                    Bitmap decoded = bitmap;
                    new Handler(Looper.getMainLooper()).post(() -> ((Function1) this.container).invoke(decoded));
                    return;
                }
        }
    }

    /**
     * Always kind 1. The store is kept in payload.
     */
    public DeferredAction(g1_2 owner, boolean open, x_2 store) {
        this.kind = 1;
        this.container = owner;
        this.open = open;
        this.payload = store;
    }

    /**
     * Kind 2 constructor; a null string throws NullPointerException. Every kind other than 1 takes
     * this image branch in run().
     */
    public DeferredAction(String base64string, boolean open, Function1 callback) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(base64string, "base64string");
        this.payload = base64string;
        this.open = open;
        this.container = callback;
    }
}
