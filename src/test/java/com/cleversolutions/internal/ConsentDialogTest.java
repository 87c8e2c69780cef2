/*
 * Checks the consent flow from a cold app start. Cached settings that ask for consent make the
 * dialog appear when the home screen resumes after the ads have started. Accepting closes the
 * dialog and stores the choice in the mediation preferences. A later resume must not show the
 * dialog again. It reuses AdsTest.waitFor to run the main looper and give worker threads time.
 */
package com.cleversolutions.internal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;

import alrenor.finder.cameradetector.App;
import alrenor.finder.cameradetector.R;
import alrenor.finder.cameradetector.activityes.MainActivity;

import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.impl.ManagerImpl;
import com.google.android.play.core.assetpacks.MediationUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The consent dialog when the settings ask for it, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ConsentDialogTest {

  @Test
  public void consentDialogAsksOnceAndStoresTheChoice() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The cached settings of the app's manager ask for the consent flow.
    Files.writeString(new File(app.getCacheDir(), "CAStata_alrenor_finder_cameradetector").toPath(),
        "{\"consentFlow\": 1}");
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class).setup();
    AdsTest.waitFor(() -> App.adManager instanceof ManagerImpl
        && ((ManagerImpl) App.adManager).initialized);
    // The ads start once billing answers, after the home screen is up: the flow waits for the
    // activity's next resume.
    controller.pause().resume();
    AdsTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().isShowing());
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.cas_consent_accept).performClick();
    // The click must close the dialog at once, even though the stored choice may only appear after
    // the wait below.
    assertFalse(dialog.isShowing());
    // Accepting is expected to store 1 under privacy_gdpr. The wait allows for the write landing
    // after the click returns.
    AdsTest.waitFor(() -> MediationUtils.getPreferences(app).getInt("privacy_gdpr", 0) == 1);
    // Coming back to the app does not ask again.
    int shown = ShadowDialog.getShownDialogs().size();
    controller.pause().resume();
    // A repeated dialog would come from work done on the ad worker, so the worker is drained
    // before the dialog count is compared.
    settleWorker();
    assertEquals(shown, ShadowDialog.getShownDialogs().size());
  }

  /** Waits until the ad worker has run what was posted to it, then runs the main looper. */
  private static void settleWorker() {
    // Posts a marker task after whatever the worker already holds. This relies on the worker
    // running its tasks in posting order: once the marker has run, the earlier tasks have too. The
    // final idle then runs anything they posted to the main looper.
    AtomicBoolean done = new AtomicBoolean();
    TaskDispatcher.postWorker(() -> done.set(true));
    AdsTest.waitFor(done::get);
    shadowOf(getMainLooper()).idle();
  }
}
