/*
 * Tests how MultiTypeFactory.loadSettings builds RemoteData for a manager: it reads a cache file
 * named after the manager id and falls back to empty settings when that file cannot be parsed. The
 * offline test builds a real ManagerImpl with no network, steps the worker and main loopers, then
 * restores the network and fires the registered network callbacks to check that initialization
 * finishes. The plain Application in @Config means the app's own Application subclass is not
 * created for these tests.
 */
package app.heartbeat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.cleversolutions.ads.android.CAS;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.RemoteData;
import com.cleversolutions.internal.impl.EmptyManager;
import com.cleversolutions.internal.impl.ManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The mediation settings come from the manager's cache file, else from nothing (never null); a
 * start without network loads them once connected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsLoadTest {

    /**
     * All three tests share the application's cache directory, where the settings files are
     * written.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void theCachedSettingsOfTheManagerAreRead() throws Exception {
        // The file name comes from the manager id with its dot turned into an underscore: id
        // "cached.app" reads the file ending in "cached_app".
        File cache = new File(context.getCacheDir(), "CAStata_cached_app");
        Files.write(cache.toPath(), "{\"interstitialInterval\":45,\"appOpenId\":\"unit-7\"}".getBytes(StandardCharsets.UTF_8));

        // EmptyManager only supplies the id here. The values read back are the two fields written
        // to the file.
        RemoteData data = MultiTypeFactory.loadSettings(context, new EmptyManager("cached.app"));

        assertEquals(45, data.interstitialInterval);
        assertEquals("unit-7", data.appOpenId);
    }

    @Test
    public void anOfflineStartLoadsTheSettingsAtTheRetryOnceConnected() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A disconnected Wi-Fi network info makes the start see no connection. The online info is
        // saved first so it can be put back later.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ManagerImpl manager = (ManagerImpl) CAS.buildManager().withManagerId("offline.app")
                .initialize((Application) context);
        // Manager start work runs on the dispatcher's worker looper, so it is idled before the
        // main looper.
        shadowOf(TaskDispatcher.workerHandler.getLooper()).idle();
        // Ten seconds of main-looper time is enough for any retries, yet without a network the
        // manager never becomes initialized.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(manager.initialized);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The offline start registered network callbacks. Calling onAvailable on each one stands
        // in for the system's notice that the network is back.
        shadowOf(connectivity).getNetworkCallbacks().forEach(callback -> callback.onAvailable(ShadowNetwork.newInstance(1)));
        // Within two seconds of the notice the retry has loaded the settings and marked the
        // manager initialized.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(manager.initialized);
    }

    @Test
    public void aBrokenCacheAndNoBundledFileGiveEmptySettings() throws Exception {
        // Text that is not valid JSON makes the cache read fail.
        File cache = new File(context.getCacheDir(), "CAStata_broken");
        Files.write(cache.toPath(), "{not json".getBytes(StandardCharsets.UTF_8));

        RemoteData data = MultiTypeFactory.loadSettings(context, new EmptyManager("broken"));

        assertNotNull(data);
        // With no usable cache and no bundled file, the result is still a RemoteData object,
        // holding its default interval of -1.
        assertEquals(-1, data.interstitialInterval);
    }
}
