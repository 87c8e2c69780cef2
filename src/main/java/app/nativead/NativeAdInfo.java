/*
 * Reads the common fields of an n5 ad banner once at construction, namely text labels, rating,
 * votes, icon and ad-choices image, into fields that callers read directly. Each text value goes
 * through the same empty-to-null step, so an absent label is always null and never "".
 */
package app.nativead;

import android.text.TextUtils;

import com.my.target.n5;

public class NativeAdInfo {

    public final m7.c_2 adChoices;

    public final String advertisingLabel;

    public final String ageRestrictions;

    public final String ctaText;

    public final String description;

    public final String disclaimer;

    public final String domain;

    public final m7.c_2 icon;

    /**
     * The constructor overwrites this unconditionally, so after construction it holds whatever the
     * banner returned, even null.
     */
    public String navigationType = "web";
    public final float rating;
    public final int votes;

    public final String title;

    public NativeAdInfo(n5 banner) {
        this.navigationType = banner.getNavigationType();
        this.rating = banner.getRating();
        this.votes = banner.getVotes();
        String title = banner.getTitle();
        // TextUtils.isEmpty is true for null and for zero length only; "" becomes null, but " " is
        // kept because nothing is trimmed.
        this.title = TextUtils.isEmpty(title) ? null : title;
        String ctaText = banner.getCtaText();
        this.ctaText = TextUtils.isEmpty(ctaText) ? null : ctaText;
        String description = banner.getDescription();
        this.description = TextUtils.isEmpty(description) ? null : description;
        String disclaimer = banner.getDisclaimer();
        this.disclaimer = TextUtils.isEmpty(disclaimer) ? null : disclaimer;
        String ageRestrictions = banner.getAgeRestrictions();
        this.ageRestrictions = TextUtils.isEmpty(ageRestrictions) ? null : ageRestrictions;
        String domain = banner.getDomain();
        this.domain = TextUtils.isEmpty(domain) ? null : domain;
        String advertisingLabel = banner.getAdvertisingLabel();
        this.advertisingLabel = TextUtils.isEmpty(advertisingLabel) ? null : advertisingLabel;
        this.icon = banner.getIcon();
        // A missing ad-choices object gives a null field; otherwise the field stores the result of
        // its c().
        com.my.target.c_2 adChoices = banner.getAdChoices();
        if (adChoices == null) {
            this.adChoices = null;
        } else {
            this.adChoices = adChoices.c();
        }
    }
}
