/*
 * Reports a camera autofocus result and may schedule a reset of the focus areas. onAutoFocus reads
 * the engine, trigger and point from the owner and notifies the engine's callback. It may then
 * schedule a type 0 TaskRunner named "focus reset", which later cancels autofocus and clears the
 * focus and metering areas.
 */
package app.callbacks2;

import android.graphics.PointF;
import android.hardware.Camera;

import com.adcolony.sdk.f0_2;
import com.adcolony.sdk.g1_2;

import app.focus.FocusTrigger;
import app.scheduling.TargetedTask;
import app.scheduling.TaskScheduler;
import app.scheduling.TaskTarget;

public final class AutoFocusListener implements android.hardware.Camera.AutoFocusCallback {
    public final g1_2 owner;

    public AutoFocusListener(g1_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        g1_2 request = owner;
        CameraEngine engine = (CameraEngine) request.g;

        TaskScheduler scheduler = engine.scheduler;

        // Cancelling "focus reset" here means a newer focus result drops a reset still pending
        // from an earlier one.
        scheduler.cancel(0, "focus end");
        scheduler = engine.scheduler;
        scheduler.cancel(0, "focus reset");

        EngineCallback callback = engine.callback;

        FocusTrigger trigger = (FocusTrigger) request.e;
        PointF point = (PointF) request.f;

        ((f0_2) callback).u(trigger, success, point);

        long delayMillis = engine.autoFocusResetDelay;
        // A delay of 0, a negative delay or Long.MAX_VALUE disables the reset. A delay of 3000
        // passes the check and is handed to schedule unchanged.
        boolean resetEnabled = (delayMillis > 0L) && (delayMillis != Long.MAX_VALUE);
        if (!resetEnabled) {
            return;
        }

        CameraEngine resetEngine = (CameraEngine) request.g;
        TaskScheduler resetScheduler = resetEngine.scheduler;
        TaskTarget target = TaskTarget.ENGINE;
        long resetDelay = resetEngine.autoFocusResetDelay;
        TaskRunner resetAction = new TaskRunner(this, 0);

        TargetedTask targetedTask = new TargetedTask(resetScheduler, target, resetAction, 1);
        ScheduledTask scheduledTask = new ScheduledTask(resetScheduler, targetedTask, 1);

        resetScheduler.schedule(resetDelay, "focus reset", scheduledTask, true);
    }
}
