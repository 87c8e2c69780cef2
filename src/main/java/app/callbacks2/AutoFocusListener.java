package app.callbacks2;

import android.graphics.PointF;
import android.hardware.Camera;

import com.adcolony.sdk.f0_2;
import com.adcolony.sdk.g1_2;

import app.focus.FocusTrigger;
import app.scheduling.TargetedTask;
import app.scheduling.TaskScheduler;
import app.scheduling.TaskTarget;

/**
 * On autofocus completion, cancels pending focus tasks, reports the result, and may schedule a
 * reset through TaskRunner type 0.
 */
public final class AutoFocusListener implements android.hardware.Camera.AutoFocusCallback {
    public final g1_2 owner;

    public AutoFocusListener(g1_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAutoFocus(boolean paramBoolean, Camera paramCamera) {
        g1_2 handler = owner;
        CameraEngine engine = (CameraEngine) handler.g;

        TaskScheduler engineLogger = engine.scheduler;

        // Cancels both names so a stale end or reset from an earlier focus cannot fire after this
        // result.
        engineLogger.cancel(0, "focus end");
        engineLogger = engine.scheduler;
        engineLogger.cancel(0, "focus reset");

        EngineCallback api = engine.callback;

        FocusTrigger action = (FocusTrigger) handler.e;
        PointF point = (PointF) handler.f;

        ((f0_2) api).u(action, paramBoolean, point);

        long delayMillis = engine.autoFocusResetDelay;
        // A delay of 0 or less, or Long.MAX_VALUE, disables the automatic reset.
        boolean paramLong = (delayMillis > 0L) && (delayMillis != Long.MAX_VALUE);
        if (!paramLong) {
            return;
        }

        CameraEngine lifecycle = (CameraEngine) handler.g;
        TaskScheduler logger = lifecycle.scheduler;
        TaskTarget tag = TaskTarget.ENGINE;
        long enabled = lifecycle.autoFocusResetDelay;
        TaskRunner tracker = new TaskRunner(this, 0);

        TargetedTask runnable = new TargetedTask(logger, tag, tracker, 1);
        ScheduledTask scheduler = new ScheduledTask(logger, runnable, 1);

        // Uses the name "focus reset" so the next autofocus result can cancel it.
        logger.schedule(enabled, "focus reset", scheduler, true);
    }
}
