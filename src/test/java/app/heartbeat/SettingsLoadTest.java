package app.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.cleversolutions.internal.RemoteData;
import com.cleversolutions.internal.impl.EmptyManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mediation settings come from the manager's cache file, else from nothing (never null). */
@RunWith(RobolectricTestRunner.class)
public class SettingsLoadTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void theCachedSettingsOfTheManagerAreRead() throws Exception {
        File cache = new File(context.getCacheDir(), "CAStata_cached_app");
        Files.write(cache.toPath(), "{\"interstitialInterval\":45,\"appOpenId\":\"unit-7\"}".getBytes(StandardCharsets.UTF_8));

        RemoteData data = MultiTypeFactory.loadSettings(context, new EmptyManager("cached.app"));

        assertEquals(45, data.interstitialInterval);
        assertEquals("unit-7", data.appOpenId);
    }

    @Test
    public void aBrokenCacheAndNoBundledFileGiveEmptySettings() throws Exception {
        File cache = new File(context.getCacheDir(), "CAStata_broken");
        Files.write(cache.toPath(), "{not json".getBytes(StandardCharsets.UTF_8));

        RemoteData data = MultiTypeFactory.loadSettings(context, new EmptyManager("broken"));

        assertNotNull(data);
        assertEquals(-1, data.interstitialInterval);
    }
}
