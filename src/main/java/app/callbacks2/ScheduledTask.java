/*
 * Wraps an action for a TaskScheduler. run calls the action straight away, and the scheduler and
 * kind fields keep the values they were built with.
 */
package app.callbacks2;

import app.scheduling.TaskScheduler;

/** A task handed to a {@link TaskScheduler}: runs its action when due. */
public final class ScheduledTask implements Runnable {
    public final TaskScheduler scheduler;
    public final Runnable action;
    public final int kind;

    public ScheduledTask(TaskScheduler scheduler, Runnable action, int kind) {
        this.scheduler = scheduler;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        action.run();
    }
}
