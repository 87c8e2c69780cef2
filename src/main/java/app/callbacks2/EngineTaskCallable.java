/*
 * Wraps one camera engine operation, chosen by taskType, as a Callable whose call returns the Task
 * created for it. Each call builds a new Task through createTask, which opens the camera, starts
 * or stops the preview, starts the session, or starts or stops video.
 */
package app.callbacks2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import size.Size;

import camera.CameraException;

import java.util.concurrent.Callable;

public final class EngineTaskCallable implements Callable {

    public final CameraEngine controller;
    public final int taskType;

    public EngineTaskCallable(CameraEngine engine, int taskType) {
        this.taskType = taskType;
        controller = engine;
    }

    public final Task createTask() {
        switch (taskType) {
            case 0:
                return controller.openCamera();
            case 1:
                return controller.startPreview();
            case 2:
                // Cases 2 and 4 cast the engine to Camera2Engine, so any other CameraEngine type
                // throws ClassCastException there.
                Camera2Engine cameraEngine = (Camera2Engine) controller;
                    // The session starts only when a camera exists for the current facing.
                    // Otherwise the failure is logged and CameraException(6) is thrown instead of
                    // a Task being returned.
                    if (!cameraEngine.isCameraAvailable(cameraEngine.facing)) {
                        CameraEngine.logger.log(3, "onStartEngine:"
                        , "No camera available for facing"
                        , ((Camera2Engine) controller).facing);
                        throw new CameraException(6);
                    }
                return controller.startSession();
            case 3:
                return controller.stopPreview();
            case 4:
                Size videoSize = ((Camera2Engine) controller).size;
                // Video starts only when a size is set and both sides are positive; a null size or
                // a width of 0, for example, yields a canceled Task.
                boolean specified = videoSize != null && videoSize.width > 0 && videoSize.height > 0;
                if (specified) {
                    return controller.startVideo();
                }
                return Tasks.forCanceled();
            default:
                return controller.stopVideo();
        }
    }

    @Override
    public final Object call() {
        switch (this.taskType) {
            case 0:
            return createTask();
            case 1:
            return createTask();
            case 2:
            return createTask();
            case 3:
            return createTask();
            case 4:
            return createTask();
            default:
            return createTask();
        }
    }
}
