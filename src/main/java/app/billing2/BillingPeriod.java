/*
 * Parses an ISO 8601 date period into years, months, weeks and days; for example, "P1Y2M" gives 1,
 * 2, 0 and 0. The units must appear in Y, M, W, D order with no time part, so "P1D1W" and "P1DT2H"
 * are rejected. A bare "P" matches and yields all zeros.
 */
package app.billing2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An ISO 8601 billing period such as P1W, P3D, P1M or P1Y, split into its units. A unit that is
 * absent is 0.
 */
public final class BillingPeriod {

    private static final Pattern PATTERN = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");

    public final int years;
    public final int months;
    public final int weeks;
    public final int days;

    public BillingPeriod(int years, int months, int weeks, int days) {
        this.years = years;
        this.months = months;
        this.weeks = weeks;
        this.days = days;
    }

    /**
     * Parses a period; text that is not a period throws IllegalArgumentException.
     */
    public static BillingPeriod parse(String iso) {
        Matcher matcher = PATTERN.matcher(iso);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Not a billing period: " + iso);
        }
        return new BillingPeriod(unit(matcher.group(1)), unit(matcher.group(2)), unit(matcher.group(3)),
                unit(matcher.group(4)));
    }

    private static int unit(String digits) {
        // A missing group counts as 0. A run of digits too large for an int makes parseInt throw
        // NumberFormatException.
        return digits == null ? 0 : Integer.parseInt(digits);
    }
}
