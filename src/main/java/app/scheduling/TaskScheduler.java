/*
 * Queues tasks on a Handler bound to the main looper, so every task runs on the main thread after
 * its delay, and tracks each task by name in a map so that cancel can take it off the queue. Each
 * wrapper removes its own name from the map under the scheduler's lock and then runs the task
 * outside that lock.
 */
package app.scheduling;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Runs named tasks after a delay; a task can be cancelled by its name until it runs. */
public final class TaskScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();

    public synchronized void schedule(long delayMillis, String name, Runnable task, boolean replace) {
        if (replace) cancel(0, name);
        Runnable wrapped = () -> {
            synchronized (this) {
                pending.remove(name);
            }
            task.run();
        };
        pending.put(name, wrapped);
        handler.postDelayed(wrapped, delayMillis);
    }

    public synchronized void cancel(int delayMillis, String name) {
        Runnable task = pending.remove(name);
        if (task != null) handler.removeCallbacks(task);
    }
}
