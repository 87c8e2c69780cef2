/*
 * Pairs an action with a scheduler, a target and an integer kind. run uses the action alone and
 * calls it on whatever thread runs this task; the other three are exposed as public final fields.
 */
package app.scheduling;

/** A task that runs its action for one target. */
public final class TargetedTask implements Runnable {
    public final TaskScheduler scheduler;
    public final TaskTarget target;
    public final Runnable action;
    public final int kind;

    public TargetedTask(TaskScheduler scheduler, TaskTarget target, Runnable action, int kind) {
        this.scheduler = scheduler;
        this.target = target;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        action.run();
    }
}
