/*
 * Dismisses the dialog, whatever button index it is passed.
 */
package alerts;

import android.content.DialogInterface;

/**
 * The OK button of an information dialog: closes it.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
