package app.util.errors;

import sd.h0_2;
import app.util.errors.d_2;

public final class RunnableDisposable implements h0_2 {
    public final d_2 owner;
    public final Runnable task;

    public RunnableDisposable(d_2 owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void dispose() {
        // Disposal only withdraws task from owner.c and never runs it itself.
        owner.c.removeCallbacks(task);
    }
}
