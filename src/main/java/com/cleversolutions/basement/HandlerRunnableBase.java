/*
 * Base for handler tasks: run calls invoke while the task is active and deactivates it once invoke
 * returns false. cancel deactivates the task and drops its queued entries from the bound handler,
 * and setHandler rebinds and reactivates it.
 */
package com.cleversolutions.basement;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public abstract class HandlerRunnableBase implements Function0<Object>, HandlerRunnable {

    public final AtomicBoolean active = new AtomicBoolean(true);
    public Handler handler;

    @Override
    public final void cancel() {
        // getAndSet makes only the first cancel remove entries, and only those queued with this
        // task as token.
        if (active.getAndSet(false) && handler != null) {
            handler.removeCallbacksAndMessages(this);
        }
    }

    @Override
    public final void setHandler(Handler handler) {
        this.handler = handler;
        this.active.set(true);
    }

    @Override
    public final boolean isActive() {
        return active.get();
    }

    @Override
    public final void run() {
        // The task stays active only while invoke() returns true
        if (active.get() && !((Boolean) invoke())) {
            active.set(false);
        }
    }
}
