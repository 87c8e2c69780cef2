// Stand-in for Google datatransport runtime internals (renamed; this store lambda was filed under an
// AppLovin package), which the app does not use for real.
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import builders.CountAccumulator;

import eventstore.EventStore;
import eventstore.StoreFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import metrics.DroppedEventReport;

/**
 * Event store steps, chosen by kind. 1: deletes the events stored before the cutoff time and
 * returns how many went. 6: reads the dropped-event rows (log source, reason, count) into the map
 * and the totals, and returns them as a report.
 */
public final class i_2 implements StoreFunction {
    private final EventStore store;
    private final long cutoffMs;
    private final Map map;
    private final CountAccumulator totals;
    private final int kind;

    public i_2(EventStore store, long cutoffMs, int kind) {
        this(store, cutoffMs, null, null, kind);
    }

    public i_2(EventStore store, Map map, CountAccumulator totals, int kind) {
        this(store, 0L, map, totals, kind);
    }

    private i_2(EventStore store, long cutoffMs, Map map, CountAccumulator totals, int kind) {
        this.store = store;
        this.cutoffMs = cutoffMs;
        this.map = map;
        this.totals = totals;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        if (kind != 6) {
            return ((SQLiteDatabase) input).delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoffMs)});
        }
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            List rows = (List) map.get(source);
            if (rows == null) {
                rows = new ArrayList<>();
                map.put(source, rows);
            }
            rows.add(new long[]{cursor.getInt(1), cursor.getLong(2)});
            totals.add(source, cursor.getLong(2));
        }
        return new DroppedEventReport(map, totals.totals);
    }
}
