/*
 * Shows a consent prompt as a dialog over the currently tracked Activity and records the user's
 * choice. The constructor joins the lifecycle tracker, and onResumed and onDestroyed update the
 * tracked Activity and post run() to the main thread. run() dismisses any open dialog and, if a
 * live Activity is present, builds a new one through DialogFactory and fillDialog. Accept or
 * decline clicks dismiss it and hand the choice to a worker thread, which saves it and calls
 * AdsRegistry.onConsentCollected. The activity and dialog fields are shared state read and
 * replaced by the callbacks, run() and onClick.
 */
package com.cleversolutions.internal.consent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.PaintDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import alrenor.finder.cameradetector.R;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.services.ActivityListener;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.play.core.assetpacks.MediationUtils;

import java.util.Objects;


public final class ConsentDialog implements View.OnClickListener, Runnable, ActivityListener {

    /**
     * Target for the next run(); null means there is nothing to show the dialog on until another
     * Activity resumes.
     */
    public @Nullable Activity activity;
    /**
     * Dialog currently on screen, or null; run() and onClick dismiss and clear it first, so at
     * most one is open.
     */
    public @Nullable Dialog dialog;

    /**
     * Nothing is shown here; the dialog only appears once run() is posted, as onResumed does.
     */
    public ConsentDialog(@Nullable Activity activity) {
        this.activity = activity;
        AdsRegistry.lifecycleTracker.listeners.add(this);
    }

    /**
     * Every resume, even of the same Activity, posts run(), which dismisses the old dialog and
     * rebuilds it on the resumed Activity.
     */
    @Override
    public final void onResumed(@NonNull Activity activity) {
        this.activity = activity;
        TaskDispatcher.postMain(this);
    }

    /**
     * Only the tracked Activity counts. It is let go, and run() then dismisses its dialog and waits
     * for the next onResumed.
     */
    @Override
    public final void onDestroyed(@NonNull Activity activity) {
        if (Objects.equals(activity, this.activity)) {
            this.activity = null;
            TaskDispatcher.postMain(this);
        }
    }

    /**
     * Expects a dialog whose content view is already set, as DialogFactory does. Each view is
     * looked up by id and skipped when absent. The theme's colorPrimary is used when it resolves,
     * else a fallback color, and both buttons report to onClick.
     */
    public final void fillDialog(Dialog sheet, Activity activity) {
        TypedValue value = new TypedValue();
        boolean hasColor = activity.getTheme() != null
                && true == activity.getTheme().resolveAttribute(
                R.attr.colorPrimary, value, true);
        // hasColor also decides below whether the accept button is only tinted or gets its own
        // background.
        int color = hasColor ? value.data : Color.rgb(25, 118, 210);
        ImageView imageView = sheet.findViewById(R.id.cas_consent_img);
        if (imageView != null) {
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        TextView textLabel = sheet.findViewById(R.id.cas_consent_label);
        if (textLabel != null) {
            String message = activity.getPackageManager().getApplicationLabel(
                    activity.getApplicationInfo()
            ) + " personalizes your advertising experience by " +
                    "showing you ads that our partners believe are more relevant and " +
                    "useful to you. Refer to our <a href=" +
                    "\"https://ads-privacy.example/privacy-policy.html\">" +
                    "Privacy Policy</a> for details.";
            if (AdsRegistry.debugMode) {
                Log.d("CAS", "The consent flow have no link to App's Privacy policy. If you would like to present a link in consent dialog, then call\n" +
                        "CAS.buildManager().withConsentFlow(ConsentFlow().withPrivacyPolicy(\"url\")).initialize(this)");
            }
            // Html.fromHtml turns the anchor into a link span, and LinkMovementMethod is what
            // makes that span react to taps.
            textLabel.setText(Html.fromHtml(message, 32));
            textLabel.setMovementMethod(LinkMovementMethod.getInstance());
            textLabel.setLinkTextColor(color);
        }
        Button buttonAccept = sheet.findViewById(R.id.cas_consent_accept);
        if (buttonAccept != null) {
            buttonAccept.setOnClickListener(this);
            // With a theme color the layout's button background is kept and tinted; without one it
            // is replaced by a PaintDrawable with a 100 px corner radius.
            if (hasColor) {
                buttonAccept.setBackgroundTintList(ColorStateList.valueOf(color));
            } else {
                PaintDrawable background = new PaintDrawable(color);
                background.setCornerRadius(100f);
                buttonAccept.setBackground(background);
            }
            // Text contrasts with the fill: the fallback rgb(25,118,210) has luminance about 0.18,
            // below 0.5, so its text is white.
            buttonAccept.setTextColor(Color.luminance(color) < 0.5 ? Color.WHITE : Color.BLACK);
        }
        TextView buttonDecline = sheet.findViewById(R.id.cas_consent_decline);
        if (buttonDecline != null) {
            buttonDecline.setOnClickListener(this);
            // In "ccpa" mode the decline label becomes the do-not-sell string; other modes keep
            // the layout's text.
            if (Objects.equals(AdsRegistry.privacySettings.privacyMode, "ccpa")) {
                buttonDecline.setText(buttonDecline.getResources().getText(R.string.cas_consent_do_not_sell));
            }
        }
        // Three rows are appended to the list; only the third row's wording depends on the ccpa
        // mode.
        LinearLayout bulletList = sheet.findViewById(R.id.cas_consent_list);
        if (bulletList != null) {
            bulletList.addView(createBulletText(activity, R.drawable.plus_pro,
                    "You would like a personalized ad experience"));
            bulletList.addView(createBulletText(activity, 2131231019,
                    "You help to keep our content free for everyone"));

            if (Objects.equals(AdsRegistry.privacySettings.privacyMode, "ccpa")) {
                bulletList.addView(createBulletText(activity, R.drawable.plus_free,
                        "You authorize the sale or sharing of device information"));
            } else {
                bulletList.addView(createBulletText(activity, R.drawable.plus_free,
                        "You authorize the store or access to device information"));
            }
        }
    }

    /**
     * The icon sits at the start edge, so it flips side in right-to-left layouts. Padding is 5 dp
     * rounded to pixels: density 2.0 gives 10.5, truncated to 10.
     */
    public static @NonNull TextView createBulletText(Context context,
                                                     @DrawableRes int drawableResId,
                                                     @NonNull String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableResId, 0, 0, 0);
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int padding = (int) (5 * displayMetrics.density + 0.5f);
        textView.setCompoundDrawablePadding(padding);
        return textView;
    }

    /**
     * Only the accept and decline ids count; a null view or any other id returns without side
     * effects.
     */
    @Override
    public final void onClick(View view) {
        Integer id = view != null ? view.getId() : null;
        boolean accepted;
        if (id != null && id.intValue() == R.id.cas_consent_accept) {
            accepted = true;
        } else if (id != null && id.intValue() == R.id.cas_consent_decline) {
            accepted = false;
        } else {
            return;
        }
        // Disabling the button blocks a second tap from reporting the choice twice before the
        // dismiss takes effect.
        view.setEnabled(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        // The choice is saved as a user consent and onConsentCollected runs on a worker, off the
        // main thread.
        TaskDispatcher.postWorker(() -> {
            AdsRegistry.privacySettings.saveConsent(accepted, ConsentStatus.UserConsent);
            AdsRegistry.onConsentCollected();
        });
    }

    /**
     * Runs on the main thread via postMain. Dismissing first keeps repeated resumes from stacking
     * dialogs.
     */
    @Override
    public final void run() {
        // Close old dialog
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;

        Activity activity = this.activity;
        // A finishing Activity is treated like a missing one, so no dialog is built on it.
        if (activity != null && !activity.isFinishing()) {
            try {
                Dialog created = DialogFactory.create(activity);
                fillDialog(created, activity);
                created.show();
                this.dialog = created;
            } catch (Throwable e) {
                MediationUtils.logError(e, "Create GDPR dialog failed" + ": ", e);
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = null;
                TaskDispatcher.postWorker(() -> {
                    AdsRegistry.privacySettings.saveConsent(false, ConsentStatus.UserConsent);
                    AdsRegistry.onConsentCollected();
                });
            }
        } else if (AdsRegistry.debugMode) {
            Log.d("CAS", "The consent flow is waiting for the Activity.");
        }
    }
}
