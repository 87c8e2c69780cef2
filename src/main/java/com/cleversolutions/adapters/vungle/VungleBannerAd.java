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

/**
 * Banner agent for one Vungle placement. VungleErrorMapper.bannerCache maps each placement to the
 * agent that holds its banner, so only one instance holds a placement at a time.
 */
public final class VungleBannerAd extends ViewAgent implements PlayAdCallback, LoadAdCallback {
    public FrameLayout bannerContainer;
    public VungleBannerAd(String placement, String appId) {
        super(true);
        Intrinsics.checkNotNullParameter(placement, "placement");
        this.placement = placement;
        this.appId = appId;
        this.released = new AtomicBoolean(false);
        creativeIdentifier = placement;

    }

    public final String placement;
    public final String appId;
    // While false, this instance holds the placement and other instances may not load it
    public final AtomicBoolean released;
    public String creativeIdentifier;
    public VungleBanner banner;

    // The loaded banner still has to be added to the container
    public boolean pendingAttach;




    @Override
    public void onResultReceived(Object ad) {
        // The cache entry is cleared and the banner torn down only when this instance is the
        // registered holder. Another instance's banner is left alone, but the container is emptied
        // in every case.
        HashMap<String, WeakReference<VungleBannerAd>> hashMap1 = VungleErrorMapper.bannerCache;
        WeakReference weakReference1 = (WeakReference) hashMap1.get(this.placement);
        if(Intrinsics.areEqual(weakReference1 != null ? (VungleBannerAd) weakReference1.get() : null, this)) {
            hashMap1.put(this.placement, null);
            if(ad instanceof VungleBanner) {
                VungleBanner instance2 = (VungleBanner) ad;
                instance2.b(true);
                instance2.f = true;
                instance2.k = null;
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
        HashMap<String, WeakReference<VungleBannerAd>> hashMap1 = VungleErrorMapper.bannerCache;
        WeakReference weakReference1 = (WeakReference) hashMap1.get(this.placement);
        VungleBannerAd obj1 = weakReference1 != null ? (VungleBannerAd) weakReference1.get() : null;
        // A live holder that has not been released blocks this load. reportError maps exception
        // code 8 to the "Instance already presenting or loading" event.
        if((obj1 != null ? !obj1.released.get() : false) != false) {
            VungleErrorMapper.reportError(this, new VungleException(8));
            return;
        }
        // sizeType 1 selects MREC and 2 selects leaderboard. Any other value falls back to the
        // standard banner. The same mapping is repeated in onAdLoad, and the two must stay in
        // sync.
        int i = this.sizeType;
        AdSize adSize = AdSize.BANNER;
        switch(i){
            case 1:adSize = AdSize.VUNGLE_MREC;
                break;
            case 2:adSize = AdSize.BANNER_LEADERBOARD;
                break;
        }

        BannerAdConfig instance2 = new BannerAdConfig(adSize);
        BannerRequests.loadBanner(this.placement, this.appId, instance2, this);
    }

    @Override
    public void onPause() {
        // Hiding releases the placement so another instance can load it.
        released.set(true);
    }

    @Override
    public String getExtraInfo() {
        return this.creativeIdentifier;
    }

    @Override
    public String getVersionName() {
        return "6.12.1";
    }

    @Override
    public void onError(String p0, VungleException p1) {
        // Errors for other placements are ignored. An error for this placement also cancels a
        // pending attach.
        if(Intrinsics.areEqual(p0, this.placement)) {
            this.pendingAttach = false;
            VungleErrorMapper.reportError(this, p1);
        }
    }




    @Override
    public void creativeId(String p0) {
        this.creativeIdentifier = p0;
    }

    @Override
    public void onAdLoad(String p0) {
        if(!Intrinsics.areEqual(p0, this.placement)) {
            this.logError("Loaded wrong Ad format placement: " + p0);
            return;
        }
        // The holder check is repeated at load time because another instance may have taken the
        // placement since prepare. A released holder has its old banner torn down and its cache
        // entry cleared before this instance takes over.
        HashMap<String, WeakReference<VungleBannerAd>> hashMap0 = VungleErrorMapper.bannerCache;
        WeakReference weakReference0 = (WeakReference) hashMap0.get(this.placement);
        VungleBanner loadedBanner = null;
        if(weakReference0 != null) {
            VungleBannerAd obj0 = (VungleBannerAd) weakReference0.get();
            if(obj0 != null) {
                if(!obj0.released.get()) {
                    VungleErrorMapper.reportError(this, new VungleException(8));
                    return;
                }
                VungleBanner previousBanner = obj0.banner;
                Unit unit0 = null;
                if(previousBanner != null) {
                    previousBanner.b(true);
                    previousBanner.f = true;
                    previousBanner.k = null;
                    unit0 = Unit.INSTANCE;
                }
                if(unit0 == null)
                    logError("Banner is presented but instance is null");
                hashMap0.put(this.placement, null);
            }
        }
        // The flag is set before getBanner so that an error reported during the call can clear it.
        // The banner is kept only if the flag survives.
        this.pendingAttach = true;
        try {
            // Lets the checked VungleException be caught below
            if(false)
                throw (VungleException) null;
            String str = this.appId;
            int i = this.sizeType;
            AdSize adSize = AdSize.BANNER;
            switch(i){
                case 1:adSize = AdSize.VUNGLE_MREC;
                    break;
                case 2:adSize = AdSize.BANNER_LEADERBOARD;
                    break;
            }
            BannerAdConfig adConfig1 = new BannerAdConfig(adSize);
            loadedBanner = BannerRequests.getBanner(this.placement, str, adConfig1, this);
        }
        catch(VungleException error) {
           onError(this.placement, error);
        }
        catch(Throwable throwable) {
            this.pendingAttach = false;
            dispatchEvent(throwable.toString(), 0, -1f);
        }
        // Registering in the cache and resetting released makes this instance the holder. The
        // container is created here, but the banner is added only in onClose.
        if(loadedBanner != null && pendingAttach) {
            this.banner = loadedBanner;
            loadedBanner.h = true;
            VungleErrorMapper.bannerCache.put(this.placement, new WeakReference(this));
            this.released.set(false);
            FrameLayout instance8 = new FrameLayout(this.getContext());
            instance8.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            this.bannerContainer = instance8;
            this.onAdLoaded();
        }

    }

    @Override
    public void onClose() {
        VungleBanner b = this.banner;
        // The banner is attached at most once, because pendingAttach is cleared after the first
        // add. checkNotNull fails if destroyAd removed the container before this callback.
        if(pendingAttach && b != null) {
            VungleBanner bannerAd1 = b;
            FrameLayout bannerContainer = this.bannerContainer;
            Intrinsics.checkNotNull(bannerContainer);
            bannerAd1.setAdVisibility(true);
            bannerContainer.addView(((View)bannerAd1));
            bannerAd1.c();
            pendingAttach = false;
        }
    }


    @Override
    public boolean isReady() {
        // Readiness also needs a banner, which dispose clears.
        return super.isReady() && this.banner != null;
    }

    @Override
    public void dispose() {
        super.dispose();
        postResult(banner);
        banner = null;
    }

    @Override
    public void onAdEnd(String str) {

    }

    @Override
    public void onAdEnd(String str, boolean z, boolean z2) {

    }

    @Override
    public void onAdStart(String str) {

    }


    @Override
    public void onAdViewed(String str) {

    }

    @Override
    public void onAdClick(String str) {
        if (Intrinsics.areEqual(str, this.placement)) {
            onAdClicked();
        }
    }

    @Override
    public void onAdLeftApplication(String str) {

    }

    @Override
    public void onAdRewarded(String str) {

    }
}
