/*
 * Shows the scanner layout and walks the installed packages on a background thread. findThreats
 * keeps the apps that have been granted a camera, microphone or location permission, and the list
 * goes back to the main thread for DispatchRunnable.
 */
package alrenor.finder.cameradetector.permissionscanner;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import alrenor.finder.cameradetector.R;
import app.callbacks.DispatchRunnable;

/**
 * Scans the installed apps off the main thread for those that hold the camera, microphone or
 * location permission, then hands the list on (DispatchRunnable 18), which opens
 * PermissionThreatActivity when the list is not empty and closes this screen.
 */
public class PermissionScannerActivity extends AppCompatActivity {

  public static int requestCode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_permission_scanner);
    // Both values are read on the main thread before the thread starts, so the worker only touches
    // them and the static findThreats.
    PackageManager packageManager = getPackageManager();
    String ownPackage = getPackageName();
    new Thread(() -> {
      ArrayList<PermissionThreat> threats = findThreats(packageManager, ownPackage);
      // runOnUiThread puts the hand-off on the main thread, where the next screen can be opened.
      runOnUiThread(new DispatchRunnable(this, threats, 18));
    }).start();
  }

  /**
   * The installed apps, other than this one, that have been granted the camera, record-audio or
   * a location permission.
   */
  static ArrayList<PermissionThreat> findThreats(PackageManager packageManager,
      String ownPackage) {
    ArrayList<PermissionThreat> threats = new ArrayList<>();
    for (PackageInfo app : packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
      // Packages that request no permissions have a null array and are skipped, as is this app
      // itself.
      if (app.requestedPermissions == null || app.packageName.equals(ownPackage)) {
        continue;
      }
      boolean camera = false;
      boolean microphone = false;
      boolean location = false;
      // requestedPermissionsFlags runs in step with requestedPermissions, so index i describes the
      // same permission in both arrays.
      for (int i = 0; i < app.requestedPermissions.length; i++) {
        // A permission that is requested but not granted is skipped. Example: an app granted
        // CAMERA whose RECORD_AUDIO is still denied yields camera true and microphone false.
        if ((app.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) == 0) {
          continue;
        }
        switch (app.requestedPermissions[i]) {
          case Manifest.permission.CAMERA:
            camera = true;
            break;
          case Manifest.permission.RECORD_AUDIO:
            microphone = true;
            break;
          case Manifest.permission.ACCESS_FINE_LOCATION:
          // All three location permissions set the one location flag.
          case Manifest.permission.ACCESS_COARSE_LOCATION:
          case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
            location = true;
            break;
          default:
            break;
        }
      }
      // Only apps with at least one flag set are listed, so every threat has at least one
      // permission to show.
      if (camera || microphone || location) {
        // The label is loaded only for apps that get listed.
        String name = app.applicationInfo.loadLabel(packageManager).toString();
        threats.add(new PermissionThreat(name, app.packageName, camera, microphone, location));
      }
    }
    return threats;
  }
}
