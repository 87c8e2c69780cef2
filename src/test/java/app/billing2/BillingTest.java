/*
 * Tests the subscription flow end to end under Robolectric: the state stored through DivVisitor,
 * billing start through SubscriptionLoader, and the paywall reached from the home screen. It also
 * covers the countdown offer dialog shown on back and the offer screen it opens. Billing start,
 * the paywall and the offer screen are chained: each test starts billing, opens the home
 * MainActivity, clicks a card, and builds the next activity from the intent that was started.
 * State lives in statics (BillingManager.instance, App.adManager, the purchase set through
 * d_2.setPurchase), so every test resets them afterwards. Time-based behaviour is checked by
 * idling the main looper for fixed spans.
 */
package app.billing2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.TextView;

import androidx.constraintlayout.core.state.CallbackGroup;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.r_2;
import com.sdk.billinglibrary.BillingActivity;
import com.sdk.billinglibrary.BillingOfferActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrenor.finder.cameradetector.App;
import alrenor.finder.cameradetector.R;
import alrenor.finder.cameradetector.activityes.MainActivity;
import app.callbacks.SubscriptionLoader;
import div.core.DivVisitor;
import query.ProductQueryListener;

/** Subscription state, billing start, paywall, offer dialog and offer screen. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * These statics outlive a test because Robolectric builds a new application per test but keeps
     * class state. Clearing them stops a purchase or manager from one test leaking into the next.
     */
    @After
    public void forgetBilling() {
        d_2.setPurchase(null);
        BillingManager.instance = null;
        App.adManager = null;
    }

    /** Runs the billing start as App.onCreate does (the manager is a static) and lets it answer. */
    private static void startBilling() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Clearing the static first makes refresh build a new manager rather than reuse one left
        // by an earlier call.
        BillingManager.instance = null;
        new SubscriptionLoader(new CallbackGroup(app, 0), app).refresh();
        // The billing answers are posted to the main looper, so they only take effect once it is
        // idled.
        shadowOf(getMainLooper()).idle();
    }

    /** A not-premium user taps the microphone card on the home screen and gets the paywall. */
    private static BillingActivity openPaywall() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // The state is not premium here, so the click starts BillingActivity instead of the card's
        // feature. The test builds that activity from the recorded intent.
        home.findViewById(R.id.fifth_card).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        BillingActivity paywall = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return paywall;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void stateFollowsStoredValue() {
        DivVisitor.saveSubscription(null);
        // No stored value maps to state 2 and a stored product id maps to state 1. The stored text
        // "NOT_SUPPORTED" maps to state 3. isSubscribed returns true for states 2 and 3 and false
        // for state 1.
        assertEquals(2, SubscriptionState.getSubscriptionState());
        assertTrue(SubscriptionState.isSubscribed());
        DivVisitor.saveSubscription("sub_premium");
        assertEquals(1, SubscriptionState.getSubscriptionState());
        assertFalse(SubscriptionState.isSubscribed());
        DivVisitor.saveSubscription("NOT_SUPPORTED");
        assertEquals(3, SubscriptionState.getSubscriptionState());
        assertTrue(SubscriptionState.isSubscribed());
    }

    @Test
    public void startRestoresOwnedPurchaseAndStartsNoAds() {
        // With a purchase set before start, billing stores that product under the "subscribed" key
        // and reaches state 1. No ad manager is created then.
        d_2.setPurchase("sub_premium");
        startBilling();
        assertEquals("sub_premium", DivVisitor.preferences.getString("subscribed", null));
        assertEquals(1, SubscriptionState.getSubscriptionState());
        assertNull(App.adManager);
    }

    @Test
    public void startDropsLapsedPurchaseAndStartsAds() {
        // The stored product has no matching purchase at start, so the saved value is dropped,
        // state falls to 2 and ads are set up.
        DivVisitor.saveSubscription("sub_premium");
        startBilling();
        assertEquals(2, SubscriptionState.getSubscriptionState());
        assertNotNull(App.adManager);
    }

    @Test
    public void paywallShowsPricesAndBuyingEndsUnpaid() {
        startBilling();
        BillingActivity paywall = openPaywall();
        // The price label and the footer come from the product details: a trial phase followed by
        // a yearly price gives "3 days free, then USD 29.99 every 1 year".
        assertEquals("USD 4.99", text(paywall, R.id.price_label));
        assertEquals("3 days free, then USD 29.99 every 1 year", text(paywall, R.id.footer_text));
        paywall.findViewById(R.id.continue_button).performClick();
        shadowOf(getMainLooper()).idle();
        // No purchase is set, so the buy flow ends without one: the paywall stays open and the
        // state stays 2.
        assertFalse(paywall.isFinishing());
        assertEquals(2, SubscriptionState.getSubscriptionState());
    }

    @Test
    public void purchaseSetByTestMakesUserPremium() {
        startBilling();
        BillingActivity paywall = openPaywall();
        // Setting the purchase before the click makes the flow end with an owned product, so the
        // paywall finishes and the state becomes 1.
        d_2.setPurchase("sub_trial");
        paywall.findViewById(R.id.continue_button).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(paywall.isFinishing());
        assertEquals(1, SubscriptionState.getSubscriptionState());
    }

    @Test
    public void backShowsCountdownDialogThenOfferScreenWhoseCountdownClosesIt() {
        startBilling();
        BillingActivity paywall = openPaywall();
        paywall.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog counts down from 24:00:00 once per second. After 2500 ms two whole ticks have
        // passed, so it shows 23:59:58.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("23:59:58", ((TextView) dialog.findViewById(R.id.percentText)).getText().toString());
        dialog.findViewById(R.id.offer_dialog_close).performClick();
        // Closing the dialog starts BillingOfferActivity. The test builds it from that intent, as
        // the framework would.
        Intent intent = shadowOf(paywall).getNextStartedActivity();
        BillingOfferActivity offer = Robolectric.buildActivity(BillingOfferActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("Free trial, then 1.99$ for the first week and 2.99$ a week after", text(offer, R.id.price_text));
        offer.findViewById(R.id.lifetime_tab).performClick();
        // The lifetime tab swaps the price text. Buying without a set purchase leaves the state at
        // 2.
        assertEquals("14.99$ instead of 29.99$", text(offer, R.id.price_text));
        offer.findViewById(R.id.continue_button).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, SubscriptionState.getSubscriptionState());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The header counts down from 15:00. After 1.5 s one tick has passed (14:59), and after 16
        // more minutes the countdown has ended and closed the screen.
        assertEquals("14:59", text(offer, R.id.header_text));
        assertFalse(offer.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertTrue(offer.isFinishing());
    }

    @Test
    public void productQueryAnswersOnlyWhenEveryProductCame() {
        startBilling();
        List<Object[]> answers = new ArrayList<>();
        ProductQueryListener listener = (products, success) -> answers.add(new Object[] {products, success});
        // The first query names two known products and the second names an unknown one. The third
        // call feeds a fetched result straight into a SubscriptionLoader.
        BillingManager.instance.queryProducts(Arrays.asList("sub_trial", "sub_premium"), listener);
        BillingManager.instance.queryProducts(Arrays.asList("sub_trial", "no_such_product"), listener);
        new SubscriptionLoader(Arrays.asList("a", "b"), listener)
                .onSubscriptionsFetched(i0_2.j, new ArrayList<>(Arrays.asList("a", "b")));
        shadowOf(getMainLooper()).idle();
        // All three answers arrive after idling. Only one of them carries a list, holding both
        // products, and the other two report failure with a null list, so a query with any missing
        // product fails as a whole.
        assertEquals(3, answers.size());
        assertNull(answers.get(0)[0]);
        assertEquals(false, answers.get(0)[1]);
        assertEquals(2, ((List) answers.get(1)[0]).size());
        assertEquals(true, answers.get(1)[1]);
        assertNull(answers.get(2)[0]);
        assertEquals(false, answers.get(2)[1]);
    }

    @Test
    public void periodsAndPriceTexts() {
        // Each ISO 8601 duration part fills its own field: 1 year, 2 months, 3 weeks, 4 days.
        BillingPeriod period = BillingPeriod.parse("P1Y2M3W4D");
        assertEquals(Arrays.asList(1, 2, 3, 4), Arrays.asList(period.years, period.months, period.weeks, period.days));
        Resources res = RuntimeEnvironment.getApplication().getResources();
        ProductPrice weekly = new ProductPrice(res, new r_2("t",
                Arrays.asList(new p_2(0L, "USD", "P3D"), new p_2(2_990_000L, "USD", "P1W"))));
        assertEquals("USD 2.99", weekly.getPriceLabel());
        assertEquals("per week", weekly.getPeriodLabelLower());
        assertEquals("3 days", weekly.getTrialText());
        ProductPrice monthly = new ProductPrice(res, new r_2("t", Arrays.asList(new p_2(4_990_000L, "USD", "P1M"))));
        // A single paid monthly phase means there is no trial, so the trial text reads "0 days".
        // The monthly price is the full price of USD 4.99.
        assertEquals("USD 4.99", monthly.getMonthlyPriceText());
        assertEquals("1 month", monthly.getPeriodText());
        assertEquals("0 days", monthly.getTrialText());
    }
}
