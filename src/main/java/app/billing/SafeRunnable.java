package app.billing;

/** A {@link Runnable} implementation that ignores anything thrown by {@link #execute()}. */
public abstract class SafeRunnable implements Runnable {
  public abstract void execute();

  @Override
  public final void run() {
    // Catches Throwable, so even Errors from execute() never leave run().
    try {
      execute();
    } catch (Throwable e) {
      // errors are ignored
    }
  }
}
