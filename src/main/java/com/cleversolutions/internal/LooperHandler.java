/*
 * A Handler on the given looper whose delayed posts come back as HandlerRunnable handles.
 * scheduleDelayed wraps a plain Runnable in Task and binds it to this handler. It then posts it
 * with the task as the message token, which is what lets cancel remove it. postDelayed makes the
 * same call.
 */
package com.cleversolutions.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.cleversolutions.basement.HandlerRunnable;
import com.cleversolutions.basement.HandlerRunnableBase;

/**
 * A Handler whose delayed posts can be cancelled through the returned HandlerRunnable.
 */
public final class LooperHandler extends Handler {

    public LooperHandler(Looper looper) {
        super(looper);
    }

    /**
     * Posts the action after the delay; a plain Runnable is wrapped to be cancellable. A periodic
     * job (HandlerRunnableBase) runs again after each delay while it stays active.
     */
    public HandlerRunnable scheduleDelayed(int delayMillis, Runnable action) {
        HandlerRunnable task = action instanceof HandlerRunnable
                ? (HandlerRunnable) action : new Task(action);
        task.setHandler(this);
        // A negative delay is clamped, so -5 ms posts at once.
        long delay = Math.max(0, delayMillis);
        Runnable step = task instanceof HandlerRunnableBase ? new Runnable() {
            @Override
            public void run() {
                task.run();
                // The wrapper reposts itself under the same token, so removing the task's messages
                // also stops the repeats.
                if (task.isActive()) postAtTime(this, task, SystemClock.uptimeMillis() + delay);
            }
        } : task;
        postAtTime(step, task, SystemClock.uptimeMillis() + delay);
        return task;
    }

    public HandlerRunnable postDelayed(int delayMillis, Runnable action) {
        return scheduleDelayed(delayMillis, action);
    }

    private static final class Task implements HandlerRunnable {
        private final Runnable action;
        private volatile Handler handler;

        Task(Runnable action) {
            this.action = action;
        }

        @Override
        public void run() {
            if (handler != null) {
                // Clearing the handler before running makes a Task run at most once and makes
                // isActive false from then on; a cancelled Task that still runs does nothing.
                handler = null;
                action.run();
            }
        }

        @Override
        public void cancel() {
            Handler current = handler;
            handler = null;
            // Removes every pending post that uses this task as its token.
            if (current != null) current.removeCallbacksAndMessages(this);
        }

        @Override
        public void setHandler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public boolean isActive() {
            return handler != null;
        }
    }
}
