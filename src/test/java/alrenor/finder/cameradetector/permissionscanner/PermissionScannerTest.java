/*
 * Robolectric tests of the permission scanner. One follows the sixth home card through
 * PermissionScannerActivity to the PermissionThreatActivity list. The other checks findThreats'
 * rule for which installed apps count. install() adds a fake package whose requested permissions
 * come with a parallel array of flags, where GRANTED marks a permission as granted. The
 * subscription is forced on where the card must open the scanner directly, and tearDown turns it
 * off again.
 */
package alrenor.finder.cameradetector.permissionscanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alrenor.finder.cameradetector.R;
import alrenor.finder.cameradetector.activityes.MainActivity;
import app.billing2.SubscriptionState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The permission scanner and its threat list. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScannerTest {

  private static final int GRANTED = PackageInfo.REQUESTED_PERMISSION_GRANTED;

  @After
  public void tearDown() {
    SubscriptionState.forceSubscribed = false;
  }

  @Test
  public void scannerListsAppsWithCameraAccess() throws InterruptedException {
    // A single app with a granted camera permission, so the threat list should show exactly that
    // app.
    install("com.example.spy", "Spy", new String[] {Manifest.permission.CAMERA}, GRANTED);
    SubscriptionState.forceSubscribed = true;
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(getMainLooper()).idle();
    home.findViewById(R.id.sixth_card).performClick();
    Intent scan = shadowOf(home).getNextStartedActivity();
    assertEquals(PermissionScannerActivity.class.getName(), scan.getComponent().getClassName());

    PermissionScannerActivity scanner =
        Robolectric.buildActivity(PermissionScannerActivity.class, scan).setup().get();
    // The scan finishes asynchronously, so the loop sleeps 10 ms and idles the looper up to 200
    // times, about 2 s, until the scanner is finishing.
    for (int i = 0; i < 200 && !scanner.isFinishing(); i++) {
      Thread.sleep(10);
      shadowOf(getMainLooper()).idle();
    }
    Intent list = shadowOf(scanner).getNextStartedActivity();
    assertTrue(scanner.isFinishing());
    assertEquals(PermissionThreatActivity.class.getName(), list.getComponent().getClassName());

    PermissionThreatActivity threats =
        Robolectric.buildActivity(PermissionThreatActivity.class, list).setup().get();
    shadowOf(getMainLooper()).idle();
    RecyclerView rows = threats.findViewById(R.id.threat_list);
    // The RecyclerView creates rows only during layout, so it is measured and laid out at 1000 by
    // 2000 before the first child is read.
    rows.measure(0, 0);
    rows.layout(0, 0, 1000, 2000);
    assertEquals(1, rows.getAdapter().getItemCount());
    TextView name = rows.getChildAt(0).findViewById(R.id.threat_name);
    assertEquals("Spy", name.getText().toString());
  }

  @Test
  public void onlyGrantedCameraMicrophoneOrLocationCount() {
    String[] perms = {Manifest.permission.INTERNET, Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION};
    // Net requests only INTERNET and Asked's camera is not granted, so neither counts. All's flags
    // match its permissions by index: INTERNET granted, CAMERA not, RECORD_AUDIO and coarse
    // location granted. Only All is found, with camera false.
    install("com.example.net", "Net", new String[] {Manifest.permission.INTERNET}, GRANTED);
    install("com.example.asked", "Asked", new String[] {Manifest.permission.CAMERA}, 0);
    install("com.example.all", "All", perms, GRANTED, 0, GRANTED, GRANTED);
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    ArrayList<PermissionThreat> found = PermissionScannerActivity.findThreats(pm,
        RuntimeEnvironment.getApplication().getPackageName());
    assertEquals(1, found.size());
    PermissionThreat all = found.get(0);
    assertEquals("com.example.all", all.packageName);
    assertFalse(all.camera);
    assertTrue(all.microphone);
    assertTrue(all.location);
  }

  private static void install(String packageName, String label, String[] permissions,
      int... flags) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.applicationInfo.nonLocalizedLabel = label;
    info.requestedPermissions = permissions;
    // The flags line up with requestedPermissions by index; a 0 flag leaves that permission
    // requested but not granted.
    info.requestedPermissionsFlags = flags;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }
}
