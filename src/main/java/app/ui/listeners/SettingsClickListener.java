/*
 * Dispatches taps on the settings screen by action number. Action 0 goes back, 1 shows the rating
 * dialog, 2 opens the privacy policy through a view intent, and 3 shows an OS error alert with a
 * single OK button. Any other value opens the store's subscription management page. That last case
 * builds a link to the user's own subscription when a usable token is saved in preferences, and
 * falls back to the general page otherwise.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import alerts.DialogOkListener;
import app.billing2.SubscriptionState;
import alrenor.finder.cameradetector.R;
import alrenor.finder.cameradetector.activityes.MainActivity;
import alrenor.finder.cameradetector.fragments.SettingsFragment;
import div.core.DivVisitor;
import rating.RateDialogHelper;

public final class SettingsClickListener implements View.OnClickListener {
        public final int action;
        public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
        public final void onClick(View view) {
            SettingsFragment settingsFragment = this.fragment;
            switch (action) {
                case 0:
                    NavController navController = settingsFragment.getNavController();
                    navController.popBackStack();
                    return;
                case 1:
                    FragmentActivity activity = settingsFragment.getActivity();
                    RateDialogHelper.showRateDialog(activity, false, null);
                    return;
                case 2:
                    settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy.example/privacy-policy.html")));
                    return;
                case 3:
                    // requireActivity throws IllegalStateException if the fragment is detached,
                    // and the cast requires the host to be a MainActivity.
                    MainActivity mainActivity = (MainActivity) settingsFragment.requireActivity();
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                    builder.setTitle(R.string.on_os_error);
                    builder.setCancelable(true);
                    builder.setPositiveButton("OK", new DialogOkListener());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return;
                default:
                    activity = settingsFragment.getActivity();
                    String token = DivVisitor.preferences.getString("subscribed", null);
                    // A specific link needs a real token, so the general page is used when no
                    // token is saved, when the forced-subscription flag is set, or when the token
                    // is the NOT_SUPPORTED marker.
                    boolean subscribed_to = token != null && !SubscriptionState.forceSubscribed && !token.equals("NOT_SUPPORTED");
                    Uri uri;
                    if (subscribed_to)
                         uri = Uri.parse(new StringBuilder("https://play.google.com/store/account/subscriptions?sku=").append(token).append("&package=").append(activity.getPackageName()).toString());
                    else
                        uri = Uri.parse("https://play.google.com/store/account/subscriptions");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    PackageManager packageManager = activity.getPackageManager();
                    // Starting an intent that nothing can handle would throw
                    // ActivityNotFoundException, so the tap does nothing when no app resolves it.
                    if (intent.resolveActivity(packageManager) != null) {
                        activity.startActivity(intent);
                        return;
                    }
            }
        }
}
