/*
 * Builds a dialog with no title from the permission layout; the caller wires up its buttons and
 * shows it.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import alrenor.finder.cameradetector.R;

/**
 * "Watch an ad to unlock" dialog of the gated home cards: its views cancel and permission get
 * their click listeners from the caller.
 */
public final class PermissionDialog extends Dialog {

  public PermissionDialog(Activity activity) {
    super(activity);
    // Must come before setContentView, because the platform rejects window features requested
    // after content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_permission);
  }
}
