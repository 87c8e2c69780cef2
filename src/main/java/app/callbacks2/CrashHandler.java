package app.callbacks2;

/**
 * Routes uncaught exceptions from any thread it is set on to ColorListTypes.handleCrash, with true
 * as the third argument.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final ColorListTypes owner;

    public CrashHandler(ColorListTypes owner) {
        this.owner = owner;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ColorListTypes.handleCrash(owner, ex, true);
    }
}
