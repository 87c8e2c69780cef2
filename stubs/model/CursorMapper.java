// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package model;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import store.DbFunction;

import transport.DeliveryContext;

/** Maps the rows of a cursor; kind 1 reads (id, backend name, priority, Base64 extras) contexts. */
public final class CursorMapper implements DbFunction {
    private final int kind;

    public CursorMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        List<DeliveryContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            contexts.add(new DeliveryContext(cursor.getString(1), cursor.getInt(2),
                    extras == null ? null : Base64.decode(extras, Base64.DEFAULT)));
        }
        return contexts;
    }
}
