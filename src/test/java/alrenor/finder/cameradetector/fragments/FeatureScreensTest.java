/*
 * Robolectric tests that click a home card and check the feature screen it opens: camera finder,
 * front angle, Wi-Fi list and microphone level, plus the soundLevel calculation. setUp grants the
 * camera, fine location and audio permissions. It also registers a front camera as id 0 and a back
 * camera as id 1. The camera info, the fake audio source and the forced subscription are static,
 * so tearDown clears them before the next test. open() launches a fresh MainActivity, clicks the
 * card and returns the nav host's primary fragment.
 */
package alrenor.finder.cameradetector.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.net.wifi.WifiManager;
import android.view.SurfaceHolder;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Arrays;

import alrenor.finder.cameradetector.R;
import alrenor.finder.cameradetector.activityes.MainActivity;
import app.billing2.SubscriptionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSurfaceView;

/** The four feature screens that the home cards open. */
@RunWith(RobolectricTestRunner.class)
public class FeatureScreensTest {

  private static final int FRONT_ID = 0;
  private static final int BACK_ID = 1;

  @Before
  public void setUp() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
    addCamera(FRONT_ID, Camera.CameraInfo.CAMERA_FACING_FRONT);
    addCamera(BACK_ID, Camera.CameraInfo.CAMERA_FACING_BACK);
  }

  @After
  public void tearDown() {
    ShadowCamera.clearCameraInfo();
    ShadowAudioRecord.clearSource();
    SubscriptionState.forceSubscribed = false;
  }

  @Test
  public void cameraFinderShowsBackCameraPicture() {
    CameraFinderFragment screen = (CameraFinderFragment) open(R.id.first_card);
    // The fake surface never reports creation on its own, so the test invokes each registered
    // callback to make the screen open its camera.
    SurfaceHolder holder = screen.binding.cameraPreview.getHolder();
    for (SurfaceHolder.Callback callback
        : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
      callback.surfaceCreated(holder);
    }
    // The finder opens the back camera, id 1.
    assertEquals(BACK_ID, ShadowCamera.getLastOpenedCameraId());
  }

  @Test
  public void frontAngleOpensFrontCamera() {
    assertTrue(open(R.id.third_card) instanceof FrontAngleFragment);
    // This screen opens the front camera, id 0, without any surface callback being driven.
    assertEquals(FRONT_ID, ShadowCamera.getLastOpenedCameraId());
  }

  @Test
  public void wifiFinderListsNetworksInRange() {
    WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.WIFI_SERVICE);
    // One network with SSID Cafe at -48 dBm on 2412 MHz; the list item is expected as the SSID
    // followed by the signal in dBm.
    shadowOf(wifi).setScanResults(Arrays.asList(
        ShadowScanResult.newInstance("Cafe", "00:11:22:33:44:55", "", -48, 2412)));
    Fragment screen = open(R.id.fourth_card);
    ListView list = screen.requireView().findViewById(R.id.wifi_list);
    assertEquals(1, list.getAdapter().getCount());
    assertEquals("Cafe (-48 dBm)", list.getAdapter().getItem(0));
  }

  @Test
  public void microphoneShowsSoundLevel() {
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInShortArray(short[] samples, int offset, int size, boolean blocking) {
        // Every sample is -16384, magnitude 16384, half of 32768, which the screen shows as 50 %.
        Arrays.fill(samples, offset, offset + size, (short) -16384);
        return size;
      }
    });
    // Forcing the subscription lets the fifth card open the microphone screen with no paywall or
    // ad dialog.
    SubscriptionState.forceSubscribed = true;
    Fragment screen = open(R.id.fifth_card);
    assertTrue(screen instanceof MicrophoneFragment);
    TextView level = screen.requireView().findViewById(R.id.sound_level_text);
    assertEquals("Sound level: 50 %", level.getText().toString());
  }

  @Test
  public void soundLevelIsLoudestSampleInPercent() {
    short[] samples = {100, -16384, 8000, Short.MIN_VALUE};
    // Only the first 3 samples count, and the loudest magnitude is 16384, so 16384 / 32768 gives
    // 50. With 4 samples Short.MIN_VALUE, magnitude 32768, gives 100, and eight zero samples give
    // 0.
    assertEquals(50, MicrophoneFragment.soundLevel(samples, 3));
    assertEquals(100, MicrophoneFragment.soundLevel(samples, 4));
    assertEquals(0, MicrophoneFragment.soundLevel(new short[8], 8));
  }

  /** Starts the app, clicks the home card and returns the screen it opens. */
  private static Fragment open(int card) {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(getMainLooper()).idle();
    activity.findViewById(card).performClick();
    shadowOf(getMainLooper()).idle();
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.nav_host);
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  private static void addCamera(int id, int facing) {
    Camera.CameraInfo info = new Camera.CameraInfo();
    info.facing = facing;
    ShadowCamera.addCameraInfo(id, info);
  }
}
