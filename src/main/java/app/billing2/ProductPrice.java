/*
 * Turns a billing product's pricing phases into display strings. The constructor sorts each phase
 * into either a paid price (amount, currency and period) or a free trial period. The getters then
 * format these values using plural and string resources. Each period getter checks years, then
 * months, then weeks, then days, and uses the first positive field. It returns an empty string
 * when all of these are zero.
 */
package app.billing2;

import android.content.res.Resources;

import com.android.billingclient.api.p_2;
import com.android.billingclient.api.r_2;

import alrenor.finder.cameradetector.R;

import java.util.List;
import java.util.Locale;

public final class ProductPrice {

    public final Resources resources;
    public double amount;
    public String currencyCode;
    public BillingPeriod period;
    public BillingPeriod trialPeriod;

    public ProductPrice(Resources resources, r_2 productDetails) {
        this.resources = resources;

        // When several paid phases exist, the last one read overwrites amount, currency and
        // period; with none, amount stays 0 and currencyCode and period stay null.
        for (p_2 price : (List<p_2>) productDetails.b.a) {
            long amount = price.a;
            String period = price.c;
            // a free pricing phase describes the trial
            if (amount == 0L) {
                trialPeriod = BillingPeriod.parse(period);
            } else {
                // The raw amount is scaled down by a million, so 4990000 becomes 4.99.
                this.amount = amount / 1E06;
                currencyCode = price.b;
                this.period = BillingPeriod.parse(period);
            }
        }
    }

    public final String getPriceLabel() {
        // Formats with the default locale, so 4.99 in USD gives "USD 4.99" in an English locale
        // and may use a comma separator elsewhere.
        return currencyCode + String.format(Locale.getDefault(), " %.2f", amount);
    }

    public final String getPeriodText() {
        if (period.years > 0) {
            Resources res = resources;
            int count = period.years;
            return res.getQuantityString(R.plurals.years, count, count);
        }
        if (period.months > 0) {
            Resources res = resources;
            int count = period.months;
            return res.getQuantityString(R.plurals.months, count, count);
        }
        if (period.weeks > 0) {
            Resources res = resources;
            int count = period.weeks;
            return res.getQuantityString(R.plurals.weeks, count, count);
        }
        if (period.days > 0) {
            Resources res = resources;
            int count = period.days;
            return res.getQuantityString(R.plurals.days, count, count);
        }
        return "";
    }

    public final String getPeriodLabelLower() {
        if (period.years > 0) {
            return resources.getString(R.string.per_year).toLowerCase();
        }
        if (period.months > 0) {
            return resources.getString(R.string.per_month).toLowerCase();
        }
        if (period.weeks > 0) {
            return resources.getString(R.string.per_week).toLowerCase();
        }
        if (period.days > 0) {
            return resources.getString(R.string.per_day).toLowerCase();
        }
        return "";
    }

    /**
     * A yearly price is divided by twelve per year and a monthly price by its month count. A
     * weekly price is scaled by 4.35 and a daily price by 7, each divided by its count. For
     * example, 59.99 over one year gives 4.999, printed as 5.00, and 1.99 per week gives 8.6565,
     * printed as 8.66.
     */
    public final String getMonthlyPriceText() {
        if (period.years > 0) {
            return currencyCode + String.format(Locale.getDefault(), " %.2f", amount / (double) (period.years * 12));
        }
        if (period.months > 0) {
            return currencyCode + String.format(Locale.getDefault(), " %.2f", amount / (double) period.months);
        }
        if (period.weeks > 0) {
            return currencyCode + String.format(Locale.getDefault(), " %.2f", amount * 4.35 / (double) period.weeks);
        }
        if (period.days > 0) {
            return currencyCode + String.format(Locale.getDefault(), " %.2f", amount * 7.0d / (double) period.days);
        }
        return "";
    }

    public final String getTrialText() {
        // With no free phase, the text reads as zero days.
        if (trialPeriod == null) {
            return resources.getQuantityString(R.plurals.days, 0, 0);
        }
        if (trialPeriod.years > 0) {
            Resources res = resources;
            int count = trialPeriod.years;
            return res.getQuantityString(R.plurals.years, count, count);
        }
        if (trialPeriod.months > 0) {
            Resources res = resources;
            int count = trialPeriod.months;
            return res.getQuantityString(R.plurals.months, count, count);
        }
        if (trialPeriod.weeks > 0) {
            Resources res = resources;
            int count = trialPeriod.weeks;
            return res.getQuantityString(R.plurals.weeks, count, count);
        }
        if (trialPeriod.days > 0) {
            Resources res = resources;
            int count = trialPeriod.days;
            return res.getQuantityString(R.plurals.days, count, count);
        }
        return "";
    }
}
