// Stand-in for Firebase (firebase-common and its registrars), which is not served here.
package executors;

import java.util.concurrent.Executor;

/** The executor that runs a task on the calling thread. */
public final class SharedExecutor implements Executor {
    public static final SharedExecutor INSTANCE = new SharedExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
