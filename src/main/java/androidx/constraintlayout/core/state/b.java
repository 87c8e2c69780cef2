/*
 * A single class implements many one-method interfaces, and the int kind fixed at construction
 * picks which branch of each method runs. The apply method covers SQLite work: it queries
 * transport contexts that have events, reads one long from a cursor, or turns a failed open into a
 * SyncException. The two validators accept non-empty strings, non-negative longs and non-empty
 * lists. The n method builds services from a container, fromBundle restores objects from a Bundle,
 * and accept and evaluate forward to other classes. The only state is the kind, which never
 * changes, so calls can come in any order.
 */
package androidx.constraintlayout.core.state;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.work.impl.model.WorkSpec;

import com.applovin.exoplayer2.e.f.d_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.h_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.adcolony.sdk.h1_2;
import com.applovin.exoplayer2.m.o_2;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.storage.StorageRegistrar;
import com.yandex.mobile.ads.common.InitializationListener;

import encoding.PayloadEncoding;

import executors.SharedExecutor;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.internal.Intrinsics;

import model.CursorMapper;
import model.ElementSchema;
import model.EntrySchema;
import model.ItemSchema;
import model.NumberSchema;
import model.RangeSchema;
import model.RecordSchema;
import model.StringSchema;

import platform.LazyValue;
import platform.ServiceKey;

import registry.InstanceFactory;

import schema.TypeSpec;
import schema.ValueSpec;

import store.DbFunction;
import store.EventStore;

import sync.SyncException;

import useragent.UserAgentPublisher;
import useragent.VersionEntry;
import useragent.VersionRegistry;

import validation.ListValidator;
import validation.ValueValidator;

/**
 * Several interface methods read the kind to pick a branch. onInitializationCompleted, release and
 * invoke ignore it and do the same work for every instance.
 */
public final class b implements Function, p_2.b, g_2.a_2, h_2, com.applovin.exoplayer2.d.h_2.a_2,
        com.applovin.exoplayer2.g.e.g_2.a_2, InitializationListener, DbFunction, ListValidator, ValueValidator,
        InstanceFactory {
    // Selects which of the merged implementations each method runs.
    public final int c;

    /**
     * The same kind means different things in different methods: kind 9 restores a bundle in
     * fromBundle but checks a string in isValidValue. Any kind a method does not list runs that method's
     * default branch, so an unlisted value never fails in the switch itself.
     */
    public b(int kind) {
        // The field is final, so an instance keeps this kind for its whole life and one object
        // always takes the same branch in a given method.
        c = kind;
    }

    @Override
    public void accept(Object obj) {
        // Kind 10 calls b() on the argument, kind 11 calls c(), and any other kind calls a(); new
        // b(3).accept(x) runs x.a(). An argument of another type fails the cast with
        // ClassCastException.
        switch (this.c) {
            case 10:
                ((com.applovin.exoplayer2.d.g_2.a_2) obj).b();
                return;
            case 11:
                ((com.applovin.exoplayer2.d.g_2.a_2) obj).c();
                return;
            default:
                ((com.applovin.exoplayer2.d.g_2.a_2) obj).a();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.c) {
            case 7:
                // The argument must be a List, or the cast throws before the mapper runs.
                return WorkSpec.WORK_INFO_MAPPER.apply((List) obj);
            case 27: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                // The join keeps only contexts with at least one event, and distinct stops a
                // context with many events from appearing more than once. The query has no
                // placeholders, so the bind array is empty.
                return (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new CursorMapper(1));
            }
            case 28: {
                Throwable th = (Throwable) obj;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                // This branch never returns a value: it rethrows the given Throwable as the cause,
                // so callers still see why the open failed.
                throw new SyncException("Timed out while trying to open db.", th);
            }
            default: {
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                // Reads the first column of the next row as a long. A cursor with no rows yields
                // 0L, which looks the same as a row holding 0.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
        }
    }

    @Override
    public boolean isValidValue(Object obj) {
        // The unused static reads below keep the owning classes' initialization.
        switch (this.c) {
            // Kinds 1 to 7, 9, 13 to 15, 20 and 21 all pass only strings of one or more
            // characters, so "" gives false. A null input throws from checkNotNullParameter
            // instead of returning false. Kind 8 is not listed and falls to the Long default, so a
            // String passed there throws ClassCastException.
            case 1: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.length() >= 1;
            }
            case 2: {
                String it = (String) obj;
                TypeSpec spec = StringSchema.TYPE;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.length() >= 1;
            }
            case 3: {
                String it = (String) obj;
                TypeSpec spec = StringSchema.TYPE;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.length() >= 1;
            }
            case 4: {
                String it = (String) obj;
                TypeSpec spec = StringSchema.TYPE;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.length() >= 1;
            }
            case 5: {
                String it = (String) obj;
                TypeSpec spec = StringSchema.TYPE;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.length() >= 1;
            }
            case 6: {
                String it = (String) obj;
                TypeSpec spec = StringSchema.TYPE;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.length() >= 1;
            }
            case 7: {
                String it = (String) obj;
                TypeSpec spec = StringSchema.TYPE;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.length() >= 1;
            }
            case 9: {
                String it = (String) obj;
                ValueSpec spec = EntrySchema.TYPE;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.length() >= 1;
            }
            case 13: {
                String it = (String) obj;
                TypeSpec spec = ItemSchema.TYPE;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.length() >= 1;
            }
            case 14: {
                String it = (String) obj;
                TypeSpec spec = ElementSchema.TYPE;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.length() >= 1;
            }
            case 15: {
                String it = (String) obj;
                TypeSpec spec = ElementSchema.TYPE;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.length() >= 1;
            }
            case 20: {
                String it = (String) obj;
                ValueSpec spec = RecordSchema.TYPE;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.length() >= 1;
            }
            case 21: {
                String it = (String) obj;
                ValueSpec spec = RecordSchema.TYPE;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.length() >= 1;
            }
            case 23: {
                // Unboxing a null Long throws NullPointerException. For a value, 0 passes and -1
                // fails.
                long number = (Long) obj;
                TypeSpec spec = NumberSchema.TYPE;
                return number >= 0;
            }
            case 26: {
                long number = (Long) obj;
                TypeSpec spec = NumberSchema.TYPE;
                return number >= 0;
            }
            case 27: {
                long number = (Long) obj;
                ValueSpec spec = RangeSchema.TYPE;
                return number >= 0;
            }
            // Any kind not listed above, such as 0, 8 or 28, lands here and expects a Long
            // argument.
            default: {
                long number = (Long) obj;
                ValueSpec spec = RangeSchema.TYPE;
                return number >= 0;
            }
        }
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {
        switch (this.c) {
            // Kinds 9 and 16 to 22 each restore through their own class's static method; any other
            // kind uses o_2.b. For example, new b(9).fromBundle(bundle) returns
            // com.applovin.exoplayer2.b.d_2.b(bundle).
            case 9:
                return com.applovin.exoplayer2.b.d_2.b(bundle);
            case 16:
                return com.applovin.exoplayer2.h.a.a_2.b(bundle);
            case 17:
                return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle);
            case 18:
                return com.applovin.exoplayer2.i.a_2.b(bundle);
            case 19:
                return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
            case 20:
                return com.applovin.exoplayer2.j.c_2.e_2.b(bundle);
            case 21:
                return com.applovin.exoplayer2.j.i_2.b(bundle);
            case 22:
                return com.applovin.exoplayer2.m.b.b(bundle);
            default:
                return o_2.b(bundle);
        }
    }

    @Override
    public boolean isValid(List list) {
        switch (this.c) {
            // Each branch passes only a list with at least one element, so an empty list gives
            // false and a null list throws. The branches differ only in which schema class they
            // touch.
            case 10: {
                ValueSpec spec = EntrySchema.TYPE;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            }
            case 11: {
                TypeSpec spec = ItemSchema.TYPE;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            }
            case 16: {
                TypeSpec spec = ElementSchema.TYPE;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            }
            case 17: {
                TypeSpec spec = ElementSchema.TYPE;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            }
            case 18: {
                ValueSpec spec = RecordSchema.TYPE;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            }
            case 19: {
                ValueSpec spec = RecordSchema.TYPE;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            }
            case 24: {
                TypeSpec spec = NumberSchema.TYPE;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            }
            default: {
                ValueSpec spec = RangeSchema.TYPE;
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            }
        }
    }

    @Override
    public Object n(h1_2 container) {
        switch (this.c) {
            // Kinds 1, 2 and 3 read the lazy fields a, c and b in that order, not a, b, c, and
            // cast each result to ScheduledExecutorService.
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4: {
                // The lazy field is read but not used; the branch returns the shared instance, not
                // the value of field a.
                LazyValue lazy = ExecutorsRegistrar.a;
                return SharedExecutor.INSTANCE;
            }
            case 5:
                return TransportRegistrar.a(container);
            case 6:
                return FirebaseInstallationsRegistrar.a(container);
            case 7:
                return FirebaseMessagingRegistrar.a(container);
            case 8: {
                // Gathers every VersionEntry registered in the container into one set for the
                // publisher.
                Set versions = container.c(ServiceKey.of(VersionEntry.class));
                // Lazily creates the shared registry under the class lock.
                VersionRegistry registry = VersionRegistry.instance;
                // The first check skips the lock once the registry exists. The second check,
                // inside the lock, stops two threads that both saw null from each creating a
                // registry.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                // Each call makes a new publisher, but all of them share the one registry stored
                // in the static field.
                return new UserAgentPublisher(versions, registry);
            }
            default:
                return StorageRegistrar.a(container);
        }
    }

    @Override
    public void onInitializationCompleted() {
        // Writes a verbose log line under the tag "CAS" and does nothing else, whatever the kind.
        Log.v("CAS", "YandexAds Initialized in second process");
    }

    @Override
    public void release() {
        // Calls a static method, so the instance and its kind play no part.
        com.applovin.exoplayer2.d.h_2.a_2.b();
    }

    @Override
    public void invoke(Object obj, m_2 flags) {
        // The object is cast to com.applovin.exoplayer2.a.b, so any other type throws
        // ClassCastException. The flags are passed on unchanged.
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b) obj, flags);
    }

    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Kind 14 forwards the five ints to d_2.f, and every other kind forwards them to
        // com.applovin.exoplayer2.g.e.g_2.c, in the same order.
        switch (this.c) {
            case 14:
                return d_2.f(i, i2, i3, i4, i5);
            default:
                return com.applovin.exoplayer2.g.e.g_2.c(i, i2, i3, i4, i5);
        }
    }
}
