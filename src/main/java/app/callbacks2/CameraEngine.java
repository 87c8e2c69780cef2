/*
 * Base for camera engines. Each lifecycle step (open, preview, session, video) returns a Task, so
 * callers chain steps on completion. The engine holds the Camera, a TaskScheduler for its focus
 * work and an EngineCallback for events. Subclasses fill in the parameters through
 * prepareParameters before they are set.
 */
package app.callbacks2;

import android.hardware.Camera;

import app.scheduling.TaskScheduler;

import camera.Logger;

import com.google.android.gms.tasks.Task;

/** A camera engine: its steps each give a Task, and its focus work runs through its scheduler. */
public abstract class CameraEngine {
    /**
     * A single Logger tagged "CameraEngine" that all engines share.
     */
    public static final Logger logger = new Logger("CameraEngine");

    public Camera camera;
    public TaskScheduler scheduler;
    public EngineCallback callback;
    /** Milliseconds after an autofocus result before the focus areas are reset. */
    public long autoFocusResetDelay;

    public abstract Task openCamera();

    public abstract Task startPreview();

    public abstract Task startSession();

    public abstract Task stopPreview();

    public abstract Task startVideo();

    public abstract Task stopVideo();

    /** Applies the engine's current settings to the parameters before they are set. */
    public abstract void prepareParameters(Camera.Parameters parameters);
}
