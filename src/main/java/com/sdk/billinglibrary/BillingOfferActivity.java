/*
 * Shows a three-tab offer screen behind the same gate as the paywall: a BillingManager instance
 * must exist and SubscriptionState must report 2, or it finishes. onCreate binds the six feature
 * labels and builds rows from the billing_offer_features theme array. It wires
 * BillingOfferClickListener codes 2 to 4 to the tabs and 0 and 1 to the start and continue
 * buttons, then posts a TaskRunner one second later on mainHandler. updatePriceText reads
 * selectedTab and the matching plan details, which this class never assigns, and formats two
 * prices per plan with formatPrice. onDestroy clears mainHandler so the delayed task cannot run
 * after the screen is gone.
 */
package com.sdk.billinglibrary;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.p_2;
import com.android.billingclient.api.s_2;
import actions.DialogAction;

import alrenor.finder.cameradetector.R;

import java.util.Currency;

import androidx.constraintlayout.core.state.CallbackGroup;

import app.billing2.BillingManager;
import app.billing2.BillingOfferClickListener;
import app.billing2.SubscriptionState;

import app.callbacks2.TaskRunner;

import helpers.RateDialogHelper;

public class BillingOfferActivity extends AppCompatActivity {
    public BillingManager billingState;
    public final DialogAction purchaseCallback = new DialogAction(this, 17);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public RotateAnimation spinAnimation;
    public int durationMillis = 900;
    /**
     * Starts at 1, matching tabTwo being selected in onCreate; updatePriceText handles only 0, 1
     * and 2.
     */
    public int selectedTab = 1;
    public View tabOne;
    public View tabTwo;
    public View tabThree;
    public TextView headerText;
    public s_2 firstPlanDetails;
    public s_2 secondPlanDetails;
    public s_2 thirdPlanDetails;
    public TextView featureLabelOne;
    public TextView featureLabelTwo;
    public TextView featureLabelThree;
    public TextView featureLabelFour;
    public TextView featureLabelFive;
    public TextView featureLabelSix;
    public TextView priceText;
    public ImageView spinnerImage;

    // Price from micros, followed by the currency symbol without dots.
    public static String formatPrice(p_2 phase) {
        // a is divided by one million as a double, so 4990000 gives "4.99" and 1000000 gives
        // "1.0". b must be a valid currency code or Currency.getInstance throws, and the symbol is
        // the one for the default locale.
        return phase.a / 1E06 + Currency.getInstance(phase.b).getSymbol().replace(".", "");
    }

    /**
     * Each tab reads two entries from the b.a list of the first element of h: tabs 0 and 2 use
     * indices 0 and 1, while tab 1 uses 1 and 2, so its list needs at least three entries. A null
     * plan or any other selectedTab value leaves the text unchanged.
     */
    public final void updatePriceText() {
        if (selectedTab == 0) {
            if (firstPlanDetails != null) {
                priceText.setText(getString(R.string.billing_offer_price_first,
                        formatPrice(firstPlanDetails.h.get(0).b.a.get(0)),
                        formatPrice(firstPlanDetails.h.get(0).b.a.get(1))));
            }
        } else if (selectedTab == 1) {
            if (secondPlanDetails != null) {
                priceText.setText(getString(R.string.billing_offer_price_second,
                        formatPrice(secondPlanDetails.h.get(0).b.a.get(1)),
                        formatPrice(secondPlanDetails.h.get(0).b.a.get(2))));
            }
        } else if (selectedTab == 2) {
            if (thirdPlanDetails != null) {
                priceText.setText(getString(R.string.billing_offer_price_third,
                        formatPrice(thirdPlanDetails.h.get(0).b.a.get(0)),
                        formatPrice(thirdPlanDetails.h.get(0).b.a.get(1))));
            }
        }
    }

    private RotateAnimation createAnimation() {
        // Same spinner as the paywall: five turns around the center every 4000 ms, eased and
        // repeating forever.
        final RotateAnimation anim = new RotateAnimation(0.0f, 1800.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(4000L);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setFillAfter(true);
        anim.setFillBefore(true);
        return anim;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingState = BillingManager.instance;
        if (billingState != null && SubscriptionState.getSubscriptionState() == 2) {
            setContentView(R.layout.activity_billing_offer);

            spinnerImage = findViewById(R.id.spinner);
            spinAnimation = createAnimation();
            spinnerImage.startAnimation(spinAnimation);

            featureLabelOne = findViewById(R.id.feature_label_1);
            featureLabelTwo = findViewById(R.id.feature_label_2);
            featureLabelThree = findViewById(R.id.feature_label_3);
            featureLabelFour = findViewById(R.id.feature_label_4);
            featureLabelFive = findViewById(R.id.feature_label_5);
            featureLabelSix = findViewById(R.id.feature_label_6);

            final ViewGroup container = findViewById(R.id.features);
            final TypedArray attrs = obtainStyledAttributes(new int[]{R.attr.billing_offer_features});
            final int resId = attrs.getResourceId(0, 0);
            attrs.recycle();
            // No rows are added when the theme lacks billing_offer_features; each entry is read as
            // a string resource at index 0 and a drawable at index 1, with no enabled flag here.
            if (resId != 0) {
                final TypedArray features = getResources().obtainTypedArray(resId);
                if (features != null) {
                    for (int i = 0; i < features.length(); i++) {
                        final int featureId = features.getResourceId(i, 0);
                        final TypedArray feature = getResources().obtainTypedArray(featureId);
                        final String featureText = getString(feature.getResourceId(0, 0));
                        final Drawable featureIcon = feature.getDrawable(1);
                        final View featureView = getLayoutInflater().inflate(R.layout.feature_item_offer, container, false);
                        ((TextView) featureView.findViewById(R.id.item_text)).setText(featureText);
                        ((ImageView) featureView.findViewById(R.id.offer_item_icon)).setImageDrawable(featureIcon);
                        container.addView(featureView);
                        feature.recycle();
                    }
                    features.recycle();
                }
            }

            priceText = findViewById(R.id.price_text);

            tabOne = findViewById(R.id.montly_tab);
            tabTwo = findViewById(R.id.yearl_tab);
            tabThree = findViewById(R.id.lifetime_tab);

            tabOne.setOnClickListener(new BillingOfferClickListener(this, 2));
            tabTwo.setOnClickListener(new BillingOfferClickListener(this, 3));
            tabThree.setOnClickListener(new BillingOfferClickListener(this, 4));

            // Tab two starts selected, consistent with the initial selectedTab of 1.
            tabTwo.setSelected(true);
            tabOne.setSelected(false);
            tabThree.setSelected(false);

            headerText = findViewById(R.id.header_text);
            // Runs once after 1000 ms on the main thread; onDestroy removes it if the activity
            // ends first.
            mainHandler.postDelayed(new TaskRunner(this, 4), 1000L);
            RateDialogHelper.attach(this, new CallbackGroup(this, 24));

            findViewById(R.id.start_button).setOnClickListener(new BillingOfferClickListener(this, 0));
            findViewById(R.id.continue_button).setOnClickListener(new BillingOfferClickListener(this, 1));
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // delayed TaskRunner.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
