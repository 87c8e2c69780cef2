package app.util.errors;

import android.os.Handler;

import kotlinx.coroutines.DisposableHandle;

public final class RunnableDisposable implements DisposableHandle {
    public final Handler owner;
    public final Runnable task;

    public RunnableDisposable(Handler owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void dispose() {
        // Disposal only withdraws task from owner and never runs it itself.
        owner.removeCallbacks(task);
    }
}
