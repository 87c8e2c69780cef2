/*
 * Click handler that closes the dialog it was built with. MainClickListener passes 0 or 1 for its
 * two rewarded-ad prompts, and every action value dismisses the dialog the same way.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import dialogs.PermissionDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DismissClickListener(PermissionDialog permissionDialog, int action) {
        this.action = action;
        this.dialog = permissionDialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog;
        switch (action) {
            case 0:
                dialog = this.dialog;
                dialog.dismiss();
                return;
            default:
                dialog = this.dialog;
                dialog.dismiss();
                return;
        }
    }
}
