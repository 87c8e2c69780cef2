/*
 * Adds the banner's category, sub-category and main image to the shared ad fields, and builds one
 * NativeAdCard for each p5_2 card. Whether the banner has a video decides if the card list gets
 * filled. Empty category strings become null, as in the base class.
 */
package app.nativead;

import android.text.TextUtils;

import com.my.target.n5;
import com.my.target.p5_2;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdCardsInfo extends NativeAdInfo {

    public final String category;

    public final m7.c_2 image;

    /**
     * Never null; it stays empty when the banner has a video or returns no cards.
     */
    public final ArrayList nativeAdCards;
    public final boolean hasVideoBanner;

    public final String subCategory;

    public NativeAdCardsInfo(n5 banner) {
        super(banner);
        this.hasVideoBanner = banner.getVideoBanner() != null;
        String category = banner.getCategory();
        this.category = TextUtils.isEmpty(category) ? null : category;
        String subCategory = banner.getSubCategory();
        this.subCategory = TextUtils.isEmpty(subCategory) ? null : subCategory;
        this.image = banner.getImage();
        ArrayList arrayList = new ArrayList();
        this.nativeAdCards = arrayList;
        // Cards are only collected for banners without a video
        if (!this.hasVideoBanner) {
            List<p5_2> nativeAdCards = banner.getNativeAdCards();
            if (!nativeAdCards.isEmpty()) {
                // Cards keep the banner's order, with one entry for each source card.
                for (p5_2 card : nativeAdCards) {
                    arrayList.add(new NativeAdCard(card));
                }
            }
        }
    }
}
