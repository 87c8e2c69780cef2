/*
 * Names each new thread with a fixed prefix and a number from a shared atomic counter (1 for the
 * first, 2 for the next), so names stay unique even when threads are made concurrently.
 */
package com.android.billingclient.api;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the mediation core's worker threads and keeps them from holding the process open.
 */
public final class WorkerThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "CAS-" + count.incrementAndGet());
        // Daemon threads do not keep the process alive once all non-daemon threads have ended.
        thread.setDaemon(true);
        return thread;
    }
}
