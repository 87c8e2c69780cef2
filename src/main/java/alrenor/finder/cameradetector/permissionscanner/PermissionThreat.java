/*
 * Immutable record of one app's name, package and three permission flags, built by findThreats and
 * read by ThreatAdapter.
 */
package alrenor.finder.cameradetector.permissionscanner;

import java.io.Serializable;

/**
 * An installed app that holds the camera, microphone or location permission. Serializable: the
 * scanner hands the list to PermissionThreatActivity as an Intent extra.
 */
public final class PermissionThreat implements Serializable {

  public final String name;
  public final String packageName;
  public final boolean camera;
  public final boolean microphone;
  /**
   * Each flag is true when at least one matching permission is granted, and every record the
   * scanner builds has at least one flag set.
   */
  public final boolean location;

  public PermissionThreat(String name, String packageName, boolean camera, boolean microphone,
      boolean location) {
    this.name = name;
    this.packageName = packageName;
    this.camera = camera;
    this.microphone = microphone;
    this.location = location;
  }
}
