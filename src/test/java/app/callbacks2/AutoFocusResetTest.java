/*
 * Tests AutoFocusListener: each autofocus result is passed to the engine's callback, and a focus
 * reset is scheduled on the engine's scheduler after autoFocusResetDelay. A newer result replaces
 * the reset still pending from an earlier one. The test connects a minimal CameraEngine subclass,
 * a recording callback and a g1_2 call object, then steps the main looper in fixed spans to see
 * when the reset runs.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Looper;

import app.focus.FocusTrigger;
import app.scheduling.TaskScheduler;

import com.adcolony.sdk.f0_2;
import com.adcolony.sdk.g1_2;
import com.google.android.gms.tasks.Task;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An autofocus result is reported, then the focus is reset once after the engine's delay (TaskRunner 0). */
@RunWith(RobolectricTestRunner.class)
public class AutoFocusResetTest {

    /**
     * Records each success flag from the u callback in the order results come in, so the test can
     * check both results were reported.
     */
    static final class Callback extends f0_2 implements EngineCallback {
        final List<Boolean> results = new ArrayList<>();

        @Override
        public void u(Object trigger, boolean success, PointF point) {
            results.add(success);
        }
    }

    /**
     * Only the focus path is exercised, so the session and preview tasks return null.
     * prepareParameters counts how often the reset path reaches the camera parameters.
     */
    static final class Engine extends CameraEngine {
        int resets;

        @Override public Task openCamera() { return null; }
        @Override public Task startPreview() { return null; }
        @Override public Task startSession() { return null; }
        @Override public Task stopPreview() { return null; }
        @Override public Task startVideo() { return null; }
        @Override public Task stopVideo() { return null; }

        @Override
        public void prepareParameters(Camera.Parameters parameters) {
            resets++;
        }
    }

    @Test
    public void theResetRunsOnceAfterTheDelayOfTheLastResult() {
        Engine engine = new Engine();
        Callback callback = new Callback();
        engine.camera = Camera.open();
        engine.scheduler = new TaskScheduler();
        engine.callback = callback;
        // Timeline with a 3000 ms delay: a false result at 0 ms schedules a reset for 3000 ms. A
        // true result at 2000 ms replaces it with one for 5000 ms.
        engine.autoFocusResetDelay = 3000L;
        g1_2 call = new g1_2();
        call.g = engine;
        call.e = new FocusTrigger();
        call.f = new PointF(1f, 2f);
        AutoFocusListener listener = new AutoFocusListener(call);

        listener.onAutoFocus(false, engine.camera);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        listener.onAutoFocus(true, engine.camera);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // At 4000 ms the reset first planned for 3000 ms has not run, which shows the second
        // result cancelled it.
        assertEquals(0, engine.resets);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(List.of(false, true), callback.results);
        // By 5500 ms the rescheduled reset has run exactly once, and both results were reported in
        // order.
        assertEquals(1, engine.resets);
    }
}
