/*
 * Routes taps on the main screen, with the action number picking the feature. Actions 0, 1, 2 and
 * 5 navigate straight to a destination, and any unlisted action opens the rating dialog. Actions 3
 * and 4 depend on subscription state: they either start billing, or offer a rewarded ad through a
 * PermissionDialog, or open the feature directly. That dialog's buttons get DismissClickListener
 * and RewardClickListener with a matching index. The rewarded path ends in AdEventCallback, which
 * opens the same feature once the reward completes.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.billing2.SubscriptionState;
import dialogs.PermissionDialog;
import alrenor.finder.cameradetector.App;
import alrenor.finder.cameradetector.R;
import alrenor.finder.cameradetector.fragments.MainFragment;
import alrenor.finder.cameradetector.permissionscanner.PermissionScannerActivity;
import rating.RateDialogHelper;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainFragment fragment;

    public MainClickListener(MainFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity;
        final MainFragment fragment = this.fragment;
        switch (action) {
            case 0:
                fragment.getNavController().navigate(R.id.nav_camera_finder);
                return;
            case 1:
                fragment.getNavController().navigate(R.id.nav_wifi_finder);
                return;
            case 2:
                fragment.getNavController().navigate(R.id.nav_magnitometr);
                return;
            case 3:
                // With no attached activity, neither billing nor the dialog can be shown, so the
                // tap is ignored.
                if ((activity = fragment.getActivity()) != null) {
                    // A state of exactly 2 sends the user to billing before any other check is
                    // made.
                    boolean premiumPrice = SubscriptionState.getSubscriptionState() == 2;
                    if (premiumPrice) {
                        SubscriptionState.launchBilling(activity, null);
                        return;
                    } else if (SubscriptionState.isSubscribed() && !App.isPremium() && App.adManager.isRewardedReady()) {
                        // Offer a rewarded ad before opening the feature
                        PermissionDialog permissionDialog = new PermissionDialog(activity);
                        permissionDialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(permissionDialog, 0));
                        // Index 0 makes AdEventCallback navigate to nav_ToMikrofon after the
                        // reward, the same destination as the direct path below.
                        permissionDialog.findViewById(R.id.permission).setOnClickListener(new RewardClickListener(fragment, permissionDialog, 0));
                        permissionDialog.show();
                        return;
                    } else {
                        fragment.getNavController().navigate(R.id.nav_ToMikrofon);
                        return;
                    }
                }
                return;
            case 4:
                if ((activity = fragment.getActivity()) != null) {
                    boolean premiumPrice = SubscriptionState.getSubscriptionState() == 2;
                    if (premiumPrice) {
                        SubscriptionState.launchBilling(activity, null);
                        return;
                    } else if (SubscriptionState.isSubscribed() && !App.isPremium() && App.adManager.isRewardedReady()) {
                        PermissionDialog permissionDialog = new PermissionDialog(activity);
                        // Index 1 ties both buttons to the scanner path, so a completed reward
                        // starts PermissionScannerActivity just as the else branch does.
                        permissionDialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(permissionDialog, 1));
                        permissionDialog.findViewById(R.id.permission).setOnClickListener(new RewardClickListener(fragment, permissionDialog, 1));
                        permissionDialog.show();
                        return;
                    } else {
                        fragment.startActivity(new Intent(fragment.getContext(), PermissionScannerActivity.class));
                        return;
                    }
                }
                return;
            case 5:
                fragment.getNavController().navigate(R.id.nav_ToFrontAngle);
                return;
            default:
                // Any action outside 0 to 5 lands here.
                RateDialogHelper.showRateDialog(fragment.getActivity(), false, null);
                return;
        }
    }
}
