/*
 * Loads and shows a Vungle banner for one placement. It uses the static bannerCache in
 * VungleErrorMapper so that only one unreleased instance holds a placement at a time. onPrepare
 * refuses to start while another live holder is unreleased, then asks BannerRequests to load.
 * onAdLoad repeats that check, tears down the previous holder's banner, fetches the banner,
 * registers this instance in the cache and creates an empty container. onClose adds the banner to
 * that container once, onPause marks the instance released, and onResultReceived clears the cache
 * entry and empties the container. Errors go through VungleErrorMapper.reportError.
 */
package com.cleversolutions.adapters.vungle;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import banners.BannerRequests;

import com.cleversolutions.ads.mediation.ViewAgent;
import com.vungle.warren.AdConfig.AdSize;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public final class VungleBannerAd extends ViewAgent implements PlayAdCallback, LoadAdCallback {
    public FrameLayout bannerContainer;
    public VungleBannerAd(String placement, String adMarkup) {
        super(true);
        Intrinsics.checkNotNullParameter(placement, "placement");
        this.placement = placement;
        this.adMarkup = adMarkup;
        this.released = new AtomicBoolean(false);
        // creativeIdentifier holds the placement until the SDK reports a creative id through
        // creativeId.
        creativeIdentifier = placement;

    }

    public final String placement;
    public final String adMarkup;
    // While false, this instance holds the placement and other instances may not load it
    public final AtomicBoolean released;
    public String creativeIdentifier;
    public VungleBanner banner;

    // The loaded banner still has to be added to the container
    public boolean pendingAttach;




    @Override
    public void onResultReceived(Object ad) {
        HashMap<String, WeakReference<VungleBannerAd>> cache = VungleErrorMapper.bannerCache;
        WeakReference holderRef = (WeakReference) cache.get(this.placement);
        // Only the instance registered in the cache clears the entry and tears down the banner.
        // Any other instance just empties and drops its own container.
        if(Intrinsics.areEqual(holderRef != null ? (VungleBannerAd) holderRef.get() : null, this)) {
            // The entry is set to null rather than removed; every reader treats a null reference
            // the same as a missing entry.
            cache.put(this.placement, null);
            if(ad instanceof VungleBanner) {
                VungleBanner releasedBanner = (VungleBanner) ad;
                releasedBanner.b(true);
                releasedBanner.f = true;
                releasedBanner.k = null;
            }
        }
        ViewGroup container = this.bannerContainer;
        if(container != null)
            container.removeAllViews();
        this.bannerContainer = null;
    }

    @Override
    public View getView() {
        return bannerContainer;
    }


    @Override
    public void onPrepare() {
        HashMap<String, WeakReference<VungleBannerAd>> cache = VungleErrorMapper.bannerCache;
        WeakReference holderRef = (WeakReference) cache.get(this.placement);
        VungleBannerAd holder = holderRef != null ? (VungleBannerAd) holderRef.get() : null;
        // A holder that is still alive and not released blocks this load with VungleException(8),
        // which reportError turns into "Instance already presenting or loading". A missing or
        // collected referent, or a released holder, lets the load proceed.
        if((holder != null ? !holder.released.get() : false) != false) {
            VungleErrorMapper.reportError(this, new VungleException(8));
            return;
        }
        // sizeType 1 selects MREC and 2 selects leaderboard. Any other value falls back to the
        // standard banner. The same mapping is repeated in onAdLoad, and the two must stay in
        // sync.
        int sizeType = this.sizeType;
        // With the default branch, a sizeType of 0, or any value other than 1 or 2, gives
        // AdSize.BANNER.
        AdSize adSize = AdSize.BANNER;
        switch(sizeType){
            case 1:adSize = AdSize.VUNGLE_MREC;
                break;
            case 2:adSize = AdSize.BANNER_LEADERBOARD;
                break;
        }

        BannerAdConfig config = new BannerAdConfig(adSize);
        BannerRequests.loadBanner(this.placement, this.adMarkup, config, this);
    }

    @Override
    public void onPause() {
        // Pausing releases the placement, so the checks in another instance's onPrepare and
        // onAdLoad let it take the placement over.
        released.set(true);
    }

    @Override
    public String getExtraInfo() {
        return this.creativeIdentifier;
    }

    @Override
    public String getVersionName() {
        // The version is a fixed string, not read from the SDK.
        return "6.12.1";
    }

    @Override
    public void onError(String placementId, VungleException exception) {
        // Errors for other placements are ignored. A matching error clears pendingAttach, so the
        // banner is neither kept by onAdLoad nor attached by onClose.
        if(Intrinsics.areEqual(placementId, this.placement)) {
            this.pendingAttach = false;
            VungleErrorMapper.reportError(this, exception);
        }
    }




    @Override
    public void creativeId(String creativeId) {
        this.creativeIdentifier = creativeId;
    }

    @Override
    public void onAdLoad(String placementId) {
        // A load event for another placement is only logged; no result or error is reported for
        // this agent.
        if(!Intrinsics.areEqual(placementId, this.placement)) {
            this.logError("Loaded wrong Ad format placement: " + placementId);
            return;
        }
        HashMap<String, WeakReference<VungleBannerAd>> cache = VungleErrorMapper.bannerCache;
        WeakReference holderRef = (WeakReference) cache.get(this.placement);
        VungleBanner loadedBanner = null;
        if(holderRef != null) {
            VungleBannerAd holder = (VungleBannerAd) holderRef.get();
            if(holder != null) {
                // The onPrepare check is repeated here because the cache holder may have changed
                // between prepare and load completion.
                if(!holder.released.get()) {
                    VungleErrorMapper.reportError(this, new VungleException(8));
                    return;
                }
                VungleBanner previousBanner = holder.banner;
                Unit destroyed = null;
                if(previousBanner != null) {
                    previousBanner.b(true);
                    previousBanner.f = true;
                    previousBanner.k = null;
                    destroyed = Unit.INSTANCE;
                }
                // A released holder without a banner is only logged, and its cache entry is
                // cleared all the same.
                if(destroyed == null)
                    logError("Banner is presented but instance is null");
                cache.put(this.placement, null);
            }
        }
        this.pendingAttach = true;
        try {
            // Lets the checked VungleException be caught below
            if(false)
                throw (VungleException) null;
            String markup = this.adMarkup;
            int sizeType = this.sizeType;
            AdSize adSize = AdSize.BANNER;
            switch(sizeType){
                case 1:adSize = AdSize.VUNGLE_MREC;
                    break;
                case 2:adSize = AdSize.BANNER_LEADERBOARD;
                    break;
            }
            BannerAdConfig adConfig = new BannerAdConfig(adSize);
            loadedBanner = BannerRequests.getBanner(this.placement, markup, adConfig, this);
        }
        catch(VungleException error) {
           // onError also clears pendingAttach, so the registration block below is skipped.
           onError(this.placement, error);
        }
        catch(Throwable throwable) {
            this.pendingAttach = false;
            dispatchEvent(throwable.toString(), 0, -1f);
        }
        // A banner is kept only if it is non-null and pendingAttach is still set. This agent then
        // becomes the cache holder, is marked unreleased, gets a wrap-content container and
        // reports loaded.
        if(loadedBanner != null && pendingAttach) {
            this.banner = loadedBanner;
            loadedBanner.h = true;
            VungleErrorMapper.bannerCache.put(this.placement, new WeakReference(this));
            this.released.set(false);
            FrameLayout container = new FrameLayout(this.getContext());
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.bannerContainer = container;
            this.onAdLoaded();
        }

    }

    @Override
    public void onClose() {
        VungleBanner banner = this.banner;
        // The banner is attached at most once, because pendingAttach is cleared after the first
        // add. checkNotNull fails if onResultReceived removed the container before this callback.
        if(pendingAttach && banner != null) {
            FrameLayout bannerContainer = this.bannerContainer;
            Intrinsics.checkNotNull(bannerContainer);
            banner.setAdVisibility(true);
            bannerContainer.addView(banner);
            banner.c();
            pendingAttach = false;
        }
    }


    @Override
    public boolean isReady() {
        // Readiness also needs a banner kept by onAdLoad; dispose clears it.
        return super.isReady() && this.banner != null;
    }

    @Override
    public void dispose() {
        super.dispose();
        // The banner is handed to postResult, and clearing the field makes isReady return false
        // from then on.
        postResult(banner);
        banner = null;
    }

    @Override
    public void onAdEnd(String placementId) {

    }

    @Override
    public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {

    }

    @Override
    public void onAdStart(String placementId) {

    }


    @Override
    public void onAdViewed(String placementId) {

    }

    @Override
    public void onAdClick(String placementId) {
        // Clicks count only for this agent's placement.
        if (Intrinsics.areEqual(placementId, this.placement)) {
            onAdClicked();
        }
    }

    @Override
    public void onAdLeftApplication(String placementId) {

    }

    @Override
    public void onAdRewarded(String placementId) {

    }
}
