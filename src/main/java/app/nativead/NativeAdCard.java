/*
 * Copies one card's title, description, button text and image out of a p5_2 into final fields, and
 * turns empty strings into null so callers test only one absent case.
 */
package app.nativead;

import android.text.TextUtils;

import com.my.target.p5_2;

public final class NativeAdCard {

    public final String ctaText;

    public final String description;

    public final m7.c_2 image;

    public final String title;

    public NativeAdCard(p5_2 card) {
        this.title = TextUtils.isEmpty(card.getTitle()) ? null : card.getTitle();
        this.description = TextUtils.isEmpty(card.getDescription()) ? null : card.getDescription();
        this.ctaText = TextUtils.isEmpty(card.getCtaText()) ? null : card.getCtaText();
        card.getDiscount();
        this.image = card.getImage();
    }
}
