package app.callbacks2;

/**
 * Routes uncaught exceptions from any thread it is set on to WorkerOwner.handleCrash, with true
 * as the third argument.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final WorkerOwner owner;

    public CrashHandler(WorkerOwner owner) {
        this.owner = owner;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        WorkerOwner.handleCrash(owner, ex, true);
    }
}
