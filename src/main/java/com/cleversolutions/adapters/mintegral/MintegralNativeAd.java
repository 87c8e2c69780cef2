/*
 * Adapts a Mintegral campaign to the mediation NativeAdData model. The constructor copies title,
 * description, call to action, rating and the icon URI from the campaign, and takes hasVideo from
 * the caller's flag. It also attaches an AdChoices view bound to the campaign. createAdView builds
 * a fresh muted media view for the same campaign and forwards media events to the listener it was
 * given.
 */
package com.cleversolutions.adapters.mintegral;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cleversolutions.ads.mediation.NativeAdData;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.OnMBMediaViewListener;
import com.mbridge.msdk.widget.MBAdChoice;

public final class MintegralNativeAd extends NativeAdData {
    public final Campaign campaign;
    public final OnMBMediaViewListener mediaListener;

    public MintegralNativeAd(Campaign campaign, Context context,
                             boolean videoAllowed, OnMBMediaViewListener listener) {
        this.campaign = campaign;
        this.mediaListener = listener;
        title = campaign.getAppName();
        description = campaign.getAppDesc();
        callToAction = campaign.getAdCall();
        rating = campaign.getRating();
        Drawable drawable = campaign.getIconDrawable();
        campaign.setIconDrawable(drawable);
        // iconUri is set only when the campaign has a non-empty icon URL.
        if (!TextUtils.isEmpty(campaign.getIconUrl())) iconUri = Uri.parse(campaign.getIconUrl());
        Drawable drawable2 = campaign.getBigDrawable();
        if (!TextUtils.isEmpty(campaign.getImageUrl())) {
            Uri.parse(campaign.getImageUrl());
        }
        // Video support comes from the caller, not from the campaign.
        hasVideo = videoAllowed;
        MBAdChoice choice = new MBAdChoice(context);
        choice.setCampaign(campaign);
        adChoicesView = choice;
    }

    @Override
    public View createAdView(Context context) {
        // Each call returns a new view, with sound turned off.
        MBMediaView mediaView = new MBMediaView(context);
        mediaView.setVideoSoundOnOff(false);
        mediaView.setNativeAd(this.campaign);
        mediaView.setOnMediaViewListener(this.mediaListener);
        return mediaView;
    }
}
