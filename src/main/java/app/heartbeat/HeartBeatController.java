/*
 * Schedules heartbeat work on the given executor as HeartBeatTask jobs. getHeartBeatsHeader
 * schedules type 0, which builds the header string, and flushHeartBeats schedules type 1, which
 * records one heartbeat. While the device user is locked, both return an already finished task
 * without touching storage. The tasks lock on this controller, so jobs for one controller never
 * overlap.
 */
package app.heartbeat;

import android.content.Context;

import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import core.StorageLoader;

import inject.ValueProvider;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements HeartBeatHeaderProvider, HeartBeatFlusher {

    public final ValueProvider storageProvider;
    public final Set sdkKeys;
    public final Executor executor;
    public final ValueProvider userAgentProvider;
    public final Context context;

    public HeartBeatController(Context context, String persistenceKey, Set keys, ValueProvider userAgentSource, Executor executor) {
        // The storage loader is bound to this context and persistence key, and tasks reach it
        // through storageProvider.get().
        StorageLoader storageProvider = new StorageLoader(context, persistenceKey);

        this.storageProvider = storageProvider;
        this.sdkKeys = keys;
        this.executor = executor;
        this.userAgentProvider = userAgentSource;
        this.context = context;
    }

    public Task getHeartBeatsHeader() {

        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            // A locked user gets an empty header rather than a failed task.
            return Tasks.forResult("");
        } else {

            HeartBeatTask task = new HeartBeatTask(HeartBeatController.this, 0);
            return Tasks.call((Executor) this.executor, task);
        }
    }

    public void flushHeartBeats() {

        // When no SDK keys are registered, nothing is recorded.
        if (this.sdkKeys.size() <= 0) {
            Tasks.forResult((Object) null);
        } else if (!UserManagerCompat.isUserUnlocked(this.context)) {
            Tasks.forResult((Object) null);
        } else {
            HeartBeatTask task = new HeartBeatTask(HeartBeatController.this, 1);
            Tasks.call((Executor) this.executor, task);
        }
    }
}
