/*
 * Shows a paywall screen only when a BillingManager instance exists and SubscriptionState reports
 * 2; otherwise onCreate finishes at once. After setting a full-screen layout, onCreate calls
 * gatherInterface, which looks up the views, starts the spinner, builds feature rows from the
 * theme and wires BillingClickListener codes 0 to 3. Only after that does onCreate write the
 * "first_time" preference. trialDetails and premiumDetails are public and never set in this class.
 * Back presses read trialDetails to choose between finishing and showing the offer dialog, and
 * every finish plays the reverse transition.
 */
package com.sdk.billinglibrary;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.android.billingclient.api.s_2;

import div.core.DivVisitor;

import listeners.ActivityClickListener;

import alrenor.finder.cameradetector.R;

import helpers.RateDialogHelper;

import actions.DialogAction;

import androidx.constraintlayout.core.state.CallbackGroup;

import app.billing2.BillingClickListener;
import app.billing2.BillingManager;
import app.billing2.BillingOfferDialog;
import app.billing2.ProductPrice;
import app.billing2.SubscriptionState;

public class BillingActivity extends AppCompatActivity {
    public s_2 premiumDetails;
    public s_2 trialDetails;
    public BillingManager billingState;
    public boolean trialSelected = true;
    public RotateAnimation spinAnimation;
    public final DialogAction purchaseCallback = new DialogAction(this, 16);
    public LinearLayout featureContainer;
    public LinearLayout planTabOne;
    public LinearLayout planTabTwo;
    public ImageView spinnerImage;
    public TextView titleText;
    public TextView headlineText;
    public TextView subtitleText;
    public TextView priceLabel;
    public TextView periodLabel;
    public TextView trialLabel;
    public TextView discountLabel;
    public TextView footerText;
    public RelativeLayout continueButton;
    public ImageView startButton;

    /**
     * Must run after setContentView, because every findViewById here reads the activity_billing
     * layout; a missing view fails at its first use, such as startAnimation on the spinner.
     */
    private void gatherInterface() {
        featureContainer = findViewById(R.id.features_container);
        spinnerImage = findViewById(R.id.spinner);
        spinAnimation = createAnimation();
        spinnerImage.startAnimation(spinAnimation);
        startButton = findViewById(R.id.start_button);
        continueButton = findViewById(R.id.continue_button);
        planTabOne = findViewById(R.id.monthly_tab);
        planTabTwo = findViewById(R.id.yearly_tab);
        titleText = findViewById(R.id.title_text);
        headlineText = findViewById(R.id.headline_text);
        subtitleText = findViewById(R.id.subtitle_text);
        priceLabel = findViewById(R.id.price_label);
        periodLabel = findViewById(R.id.period_label);
        trialLabel = findViewById(R.id.trial_label);
        discountLabel = findViewById(R.id.discount_label);
        footerText = findViewById(R.id.footer_text);
        // The theme attribute billing_features points to an array resource; a resId of 0 means the
        // theme does not set it, and then no feature rows are added.
        final TypedArray attrs = obtainStyledAttributes(new int[]{R.attr.billing_features});
        final int resId = attrs.getResourceId(0, 0);
        attrs.recycle();
        if (resId != 0) {
            final TypedArray features = getResources().obtainTypedArray(resId);
            if (features != null) {
                // Each entry is itself a typed array read by position: index 0 is a string
                // resource, 1 is a drawable icon, and 2 is a boolean that picks the on or off
                // circle, false when absent.
                for (int i = 0; i < features.length(); i++) {
                    final int featureId = features.getResourceId(i, 0);
                    final TypedArray feature = getResources().obtainTypedArray(featureId);
                    final String featureText = getString(feature.getResourceId(0, 0));
                    final Drawable featureIcon = feature.getDrawable(1);
                    final boolean featureEnabled = feature.getBoolean(2, false);
                    // attachToRoot is false so the row is filled in before addView adds it to the
                    // container exactly once.
                    final View featureView = getLayoutInflater().inflate(R.layout.feature_item, featureContainer, false);
                    ((TextView) featureView.findViewById(R.id.item_text)).setText(featureText);
                    ((ImageView) featureView.findViewById(R.id.item_icon)).setImageDrawable(featureIcon);
                    ((ImageView) featureView.findViewById(R.id.icon_circle)).setImageDrawable(
                            featureEnabled ? AppCompatResources.getDrawable(this, R.drawable.ic_circle_on) : AppCompatResources.getDrawable(this, R.drawable.ic_circle_off));
                    featureContainer.addView(featureView);
                    // Each nested array is recycled inside the loop, and the outer array after the
                    // loop ends.
                    feature.recycle();
                }
                features.recycle();
            }
        }
        final BillingClickListener clickListener = new BillingClickListener(this, 0);
        final View laterButton = findViewById(R.id.later_button);
        // Only the presence of the key is checked, not its value. onCreate writes it after this
        // method, so the first visit shows the later button and later visits show the start
        // button; exactly one of the two is visible, enabled and given the listener.
        if (DivVisitor.preferences.contains("first_time")) {
            startButton.setEnabled(true);
            startButton.setVisibility(View.VISIBLE);
            startButton.setOnClickListener(clickListener);
            laterButton.setEnabled(false);
            laterButton.setVisibility(View.GONE);
        } else {
            startButton.setEnabled(false);
            startButton.setVisibility(View.GONE);
            laterButton.setEnabled(true);
            laterButton.setVisibility(View.VISIBLE);
            laterButton.setOnClickListener(clickListener);
        }
        final TypedValue textColor = new TypedValue();
        // When the theme defines billing_button_text_color, its resolved color is applied to the
        // three button texts and tinted onto the arrow; otherwise they keep their layout colors.
        if (getTheme().resolveAttribute(R.attr.billing_button_text_color, textColor, true)) {
            final int color = textColor.data;
            ((TextView) findViewById(R.id.start_text)).setTextColor(color);
            ((TextView) findViewById(R.id.continue_text)).setTextColor(color);
            ((TextView) findViewById(R.id.trial_label_on_button)).setTextColor(color);
            ((ImageView) findViewById(R.id.arrow_icon)).setColorFilter(color);
        }
        continueButton.setOnClickListener(new BillingClickListener(this, 1));
        planTabOne.setOnClickListener(new BillingClickListener(this, 2));
        planTabTwo.setOnClickListener(new BillingClickListener(this, 3));
        // The second tab starts in the selected state and the first does not.
        planTabTwo.setSelected(true);
        planTabOne.setSelected(false);
    }

    private RotateAnimation createAnimation() {
        // Pivots at the view's center; 1800 degrees is five full turns per 4000 ms cycle, eased at
        // both ends and repeated without end.
        final RotateAnimation anim = new RotateAnimation(0.0f, 1800.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(4000L);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setFillAfter(true);
        anim.setFillBefore(true);
        return anim;
    }

    /**
     * Shows the offer dialog, unless the theme turns it off.
     */
    public final void showBillingDialog() {
        final TypedValue isEnabled = new TypedValue();
        // The dialog is shown when the attribute is missing or resolves to nonzero; only an
        // explicit false value finishes the activity instead.
        if (!getTheme().resolveAttribute(R.attr.billing_show_dialog, isEnabled, true) || isEnabled.data != 0) {
            final BillingOfferDialog dialog = new BillingOfferDialog(this);
            dialog.findViewById(R.id.start_dialog).setOnClickListener(new ActivityClickListener(this, dialog, 3));
            try {
                // If trialDetails is null, the NullPointerException is caught here and the
                // activity finishes instead of showing the dialog.
                final ProductPrice price = new ProductPrice(getResources(), trialDetails.h.get(0));

                final TextView text = dialog.findViewById(R.id.textView2);
                // billing_period receives three format arguments in order: trial text, price label
                // and period text, all built from the first entry of trialDetails.h.
                text.setText(getString(R.string.billing_period, price.getTrialText(), price.getPriceLabel(), price.getPeriodText()));

                dialog.show();
            } catch (NullPointerException e) {
                finish();
            }
        } else finish();
    }

    @Override
    public final void onBackPressed() {
        // With no trial details the dialog is skipped and back leaves at once; otherwise
        // showBillingDialog decides, and it may still finish.
        if (trialDetails == null) {
            finish();
        } else showBillingDialog();
    }

    @Override
    public final void finish() {
        super.finish();
        // Runs for every finish, including those from onCreate and showBillingDialog, so leaving
        // always plays the back transition.
        overridePendingTransition(R.anim.activity_from_anim_back, R.anim.activity_to_anim_back);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        billingState = BillingManager.instance;
        // BillingManager.instance must already be set and the state must equal 2; otherwise no
        // layout is set and the activity closes.
        if (billingState != null && SubscriptionState.getSubscriptionState() == 2) {
            setContentView(R.layout.activity_billing);

            final Window window = getWindow();
            final View decorView = window.getDecorView();
            // Lets the layout draw behind the now transparent status bar while keeping the insets
            // stable.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            gatherInterface();
            RateDialogHelper.attach(this, new CallbackGroup(this, 23));
            // Written after gatherInterface so that call still sees whether an earlier visit
            // happened; apply saves in the background.
            DivVisitor.preferences.edit().putBoolean("first_time", true).apply();
        } else {
            finish();
        }
    }
}
