/*
 * Handles the confirm button of the rewarded-ad prompt. It asks the shared ad manager to show a
 * rewarded ad with an AdEventCallback carrying the same action index, then closes the prompt.
 * Action 0 leads to the nav_ToMikrofon destination after the reward, and any other value leads to
 * the permission scanner.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import dialogs.PermissionDialog;
import alrenor.finder.cameradetector.App;
import alrenor.finder.cameradetector.fragments.MainFragment;

public final class RewardClickListener implements View.OnClickListener {
    public final int action;
    public final MainFragment fragment;
    public final Dialog dialog;

    public RewardClickListener(MainFragment mainFragment, PermissionDialog permissionDialog, int action) {
        this.action = action;
        this.fragment = mainFragment;
        this.dialog = permissionDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                MainFragment fragment = this.fragment;
                App.adManager.showRewarded(fragment.getActivity(), new AdEventCallback(fragment, 0));
                dialog.dismiss();
                return;
            default:
                fragment = this.fragment;
                App.adManager.showRewarded(fragment.getActivity(), new AdEventCallback(fragment, 1));
                dialog.dismiss();
                return;
        }
    }
}
