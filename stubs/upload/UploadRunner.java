// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package upload;

import android.content.Context;

import store.EventQueue;
import sync.SyncGuard;
import transport.TransportTarget;

/** Uploads stored events to a backend; the stand-in has no backend. */
public class UploadRunner {
    public final Context context;
    public final EventQueue eventStore;
    public final Rescheduler rescheduler;
    public final SyncGuard guard;

    public UploadRunner(Context context, EventQueue eventStore, Rescheduler rescheduler, SyncGuard guard) {
        this.context = context;
        this.eventStore = eventStore;
        this.rescheduler = rescheduler;
        this.guard = guard;
    }

    public void upload(TransportTarget target, int attempt) {
    }
}
