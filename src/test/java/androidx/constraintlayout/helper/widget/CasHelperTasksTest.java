/*
 * Tests two background tasks built by RunnableGroup and ActivityLifecycleTracker, driving time by
 * advancing the Robolectric main looper by set amounts. The pause tests pause one activity and
 * check tracker.pendingResume before and after the two-second mark, or resume it first to cancel
 * the pending task. The lookup test points the static RunnableGroup.ipLookupUrl at a temporary
 * file, so running task id 13 reads that file's body and stores what it finds in an AppInfoCache.
 * Because the URL is static, an @After method puts the saved value back after every test.
 */
package androidx.constraintlayout.helper.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.cleversolutions.internal.services.ActivityLifecycleTracker;
import com.cleversolutions.internal.services.AppInfoCache;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The CAS lifecycle and address-lookup tasks that the mediation core builds (ids 12 and 13). */
@RunWith(RobolectricTestRunner.class)
public class CasHelperTasksTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Captured when the test instance is built, before any test body changes the static, so
     * restoreLookup can put back the URL the class started with.
     */
    private final String lookupUrl = RunnableGroup.ipLookupUrl;

    @After
    public void restoreLookup() {
        // Without this, the file URL of one test would stay in the static and point later tests at
        // a deleted temporary file.
        RunnableGroup.ipLookupUrl = lookupUrl;
    }

    @Test
    public void pauseMarksTheTrackerTwoSecondsLater() {
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        tracker.onActivityPaused(activity);
        // At 1000 ms the delayed task has not run yet, so the flag is still false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(tracker.pendingResume);
        // After 2500 ms in total the task has passed its two-second delay and set the flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(tracker.pendingResume);
    }

    @Test
    public void resumeWithinTwoSecondsCancelsThePauseTask() {
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        tracker.onActivityPaused(activity);
        // Resuming before the delay ends cancels the pending task, so even 3000 ms later nothing
        // sets the flag.
        tracker.onActivityResumed(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(tracker.pendingResume);
    }

    @Test
    public void addressLookupSortsIpv6AndIpv4AndRejectsOtherText() throws Exception {
        AppInfoCache info = new AppInfoCache();
        RunnableGroup.ipLookupUrl = answer("2001:db8::7\n");
        // The task runs synchronously on the test thread. An IPv6 literal fills only the IPv6
        // slot.
        new RunnableGroup(info, 13).run();
        assertEquals("2001:db8::7", info.getIpv6());
        assertNull(info.getIpv4());

        // Surrounding spaces and the newline are trimmed before the text is matched as IPv4. The
        // same cache object is reused, so the IPv6 value from the first run is kept.
        RunnableGroup.ipLookupUrl = answer(" 192.0.2.7 \n");
        new RunnableGroup(info, 13).run();
        assertEquals("192.0.2.7", info.getIpv4());

        // A fresh cache proves that text which is neither address form leaves both slots null
        // rather than keeping an old value.
        AppInfoCache other = new AppInfoCache();
        RunnableGroup.ipLookupUrl = answer("<html>busy</html>");
        new RunnableGroup(other, 13).run();
        assertNull(other.getIpv4());
        assertNull(other.getIpv6());
    }

    /** A local file that answers the lookup as the service would. */
    private String answer(String body) throws Exception {
        // TemporaryFolder deletes the file after the test. The file: URL it returns can be opened
        // like a network URL, so the lookup reads this body unchanged.
        File file = folder.newFile();
        Files.write(file.toPath(), body.getBytes("UTF-8"));
        return file.toURI().toURL().toString();
    }
}
