/*
 * Runnable that calls b on the held n9_2 when kind is 0, and c for any other kind.
 */
package app.callbacks;

import com.my.target.n9_2;

public final class StartStopRunnable implements Runnable {

    public final int kind;
    public final n9_2 task;

    public StartStopRunnable(n9_2 task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: task.c(); break;
            case 0: task.b(); break;
        }
    }
}
