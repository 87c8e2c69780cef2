/*
 * Creates process-wide dispatch targets once, in a static initializer: a handler on the main
 * looper, a handler on a dedicated background thread, and a pool of four threads whose idle
 * threads exit after five seconds. The static methods post work to the two handlers, and
 * executeBlocking runs a callable on the main thread and waits for it.
 */
package com.cleversolutions.basement;

import android.os.HandlerThread;
import android.os.Looper;

import com.android.billingclient.api.WorkerThreadFactory;
import com.cleversolutions.internal.LooperHandler;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskDispatcher {

    public static final LooperHandler mainHandler;
    public static final ThreadPoolExecutor executor;
    public static final LooperHandler workerHandler;

    static {
        HandlerThread handlerThread = new HandlerThread("CASHandler");
        mainHandler = new LooperHandler(Looper.getMainLooper());

        TimeUnit unit = TimeUnit.SECONDS;
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        WorkerThreadFactory factory = new WorkerThreadFactory();
        executor = new ThreadPoolExecutor(4, 4, 5, unit, queue, factory);
        executor.allowCoreThreadTimeOut(true);

        // Starts the thread before getLooper, because getLooper returns null for a thread that has
        // not started.
        handlerThread.start();
        workerHandler = new LooperHandler(handlerThread.getLooper());
    }

    public static void executeBlocking(long timeInSeconds, Callable action) {
        try {
            // Runs inline on the main thread, because posting and then waiting would block the
            // looper that has to run the task.
            if (mainHandler.getLooper() == Looper.myLooper()) {
                action.call();
            } else {
                FutureTask task = new FutureTask(action);
                mainHandler.post(task);
                // A timeout of 0 waits without limit; on a timeout the posted task is not removed
                // and may still run later.
                if (timeInSeconds == 0) {
                    task.get();
                } else {
                    task.get(timeInSeconds, TimeUnit.SECONDS);
                }
            }
        } catch (Throwable throwable) {
            // Failures reach the caller unchecked, including a TimeoutException and an
            // ExecutionException wrapping the action's own error.
            throw rethrow(throwable);
        }
    }

    public static void postMain(Runnable action) {
        mainHandler.scheduleDelayed(0, action);
    }

    public static HandlerRunnable postMainDelayed(long timeInMillis, Runnable action) {
        return mainHandler.scheduleDelayed((int) timeInMillis, action);
    }

    public static void postWorker(Runnable action) {
        workerHandler.post(action);
    }

    public static void postWorkerTask(Runnable action) {
        workerHandler.scheduleDelayed(0, action);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
