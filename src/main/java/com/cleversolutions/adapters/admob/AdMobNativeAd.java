/*
 * Wraps either an AdMob NativeAd or a LastPageAdContent in the shared NativeAdData fields, so
 * callers read one set of title, text, icon and media values from either source. The constructor
 * chosen sets kind, and createAdView later branches on that kind to cast source back to its type
 * and build the matching view. A NativeAd yields a MediaView bound to its media content. A
 * LastPageAdContent yields a center-cropped ImageView, but only when it has an image URL.
 */
package com.cleversolutions.adapters.admob;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.cleversolutions.ads.LastPageAdContent;
import com.cleversolutions.ads.mediation.NativeAdData;
import com.cleversolutions.basement.TaskDispatcher;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdMobNativeAd extends NativeAdData {
    // 0 when the source is a NativeAd, 1 when it is a LastPageAdContent
    public final int kind;
    /**
     * Kept so createAdView can build its view from the original object; its runtime type must
     * match kind, or the cast there fails.
     */
    public final Object source;

    public AdMobNativeAd(NativeAd ad) {
        super();
        this.kind = 0;
        this.source = ad;
        title = ad.getHeadline();
        description = ad.getBody();
        callToAction = ad.getCallToAction();
        // The icon drawable and icon URI both come from getIcon and stay null when the ad has no
        // icon.
        NativeAd.Image icon = ad.getIcon();
        this.icon = icon != null ? icon.getDrawable() : null;
        icon = ad.getIcon();
        iconUri = icon != null ? icon.getUri() : null;
        rating = ad.getStarRating();
        advertiser = ad.getAdvertiser();
        store = ad.getStore();
        price = ad.getPrice();
        MediaContent media = ad.getMediaContent();
        // Without media content, aspectRatio and hasVideo keep their base-class defaults.
        if (media != null) {
            aspectRatio = media.getAspectRatio();
            hasVideo = media.hasVideoContent();
            media.getMainImage();
        }
    }

    public AdMobNativeAd(LastPageAdContent source) {
        super();
        this.kind = 1;
        this.source = source;
        title = source.getHeadline();
        description = source.getAdText();
        callToAction = "Details";
        // An empty icon URL leaves iconUri unset instead of being parsed.
        boolean hasIcon = source.getIconURL().length() > 0;
        if (hasIcon)
            iconUri = Uri.parse(source.getIconURL());
        boolean hasImage = source.getImageURL().length() > 0;
        if (hasImage)
            Uri.parse(source.getImageURL());
        // This source has no media content to report a ratio, so a fixed value of about 7/3 is
        // used.
        aspectRatio = 2.3333333f;
    }

    @Override
    public final View createAdView(Context context) {
        // Kind 0 returns a MediaView bound to the ad's media content, or null when the ad has
        // none.
        if (this.kind == 0) {
            MediaContent mediaContent = ((NativeAd) this.source).getMediaContent();
            if (mediaContent == null)
                return null;
            MediaView mediaView = new MediaView(context);
            mediaView.setMediaContent(mediaContent);
            return mediaView;
        }

        LastPageAdContent lastPage = (LastPageAdContent) this.source;
        // Because == binds tighter than ^, this is true exactly when the image URL is non-empty.
        boolean hasImage = true ^ lastPage.getImageURL().length() == 0;
        if (!hasImage)
            return null;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Uri uri = Uri.parse(lastPage.getImageURL());
        Intrinsics.checkNotNullExpressionValue(uri, "parse(content.imageURL)");
        // The ImageView is returned at once, while the view and the parsed URI go to a task posted
        // to the main thread.
        TaskDispatcher.postMain(new androidx.browser.trusted.MainThreadSteps(imageView, uri));
        return imageView;
    }
}
