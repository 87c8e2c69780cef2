/*
 * A snapshot of one ad impression. The constructor copies the ad's identity and cpm, derives a
 * reported price from the impression cpm and the analytics flags, and reads the creative ID once,
 * tolerating failure. trackImpression then saves that price through AdsRegistry and, when
 * analytics bit 128 or 256 is set, sends one bundle as analytics events. The AdData getters only
 * return the copied fields, and isAvailable always returns true.
 */
package com.cleversolutions.internal.content;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;

import com.cleversolutions.ads.AdData;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.internal.services.AdsRegistry;
import com.cleversolutions.internal.services.AnalyticsHandler;
import com.google.android.play.core.assetpacks.MediationUtils;


public final class ImpressionData implements AdData {
    public final String creativeId;
    /**
     * cpm is copied from the source ad's getCpm, while price comes from the impressionCpm
     * argument, so the two can differ.
     */
    public final double cpm;
    public final double priceMillis;
    public final int priority;
    public final int impressionType;
    public final AdType adType;
    public final String source;
    public final String instanceName;
    public final String unitName;
    public final double price;

    public ImpressionData(AdData ad, double impressionCpm, int impressionType) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        this.impressionType = impressionType;
        this.adType = ad.getAdType();
        this.source = ad.getSource();
        this.instanceName = ad.getInstanceName();
        this.unitName = ad.getUnitName();
        this.priority = ad.getPriority();
        this.cpm = ad.getCpm();
        double scaledPrice;
        // Impression type 2 always carries price 0.
        if (impressionType == 2) {
            scaledPrice = 0.0;
        } else {
            AnalyticsHandler analyticsHandler = AdsRegistry.analytics;
            int eventFlags = analyticsHandler.eventFlags;
            // Full price is reported unless flag 512 asks for the sampled one
            boolean useFullPrice = (eventFlags & 512) != 512
                    && ((eventFlags & 128) == 128 || (eventFlags & 256) == 256);
            // The sampled rate is also used when neither bit 128 nor bit 256 is set. Flags 128
            // give rate 1, while flags 640 (128 plus 512) give sampleRate. Because the rate is
            // read here, the price is fixed when the object is built.
            float sampleRate = useFullPrice ? 1.0f : analyticsHandler.sampleRate;
            // This rounds to six decimal places. For example, rate 0.5 and impressionCpm
            // 0.0012345678 give 617.2839, which rounds to 617, so the price is 0.000617.
            scaledPrice = Math.rint(sampleRate * impressionCpm * 1000000.0) / 1000000.0;
        }
        this.price = scaledPrice;
        // impressionCpm is revenue / 1000, so for revenue 2.5 it is 0.0025 and this gives 2.5 again.
        this.priceMillis = impressionCpm * 1000;
        String creativeIdText;
        // A throwing getCreativeId is logged and stored as null, so construction never fails on
        // it.
        try {
            creativeIdText = ad.getCreativeId();
        } catch (Throwable th) {
            MediationUtils.logError(th, "[" + ad.getSource() + "] Get creative ID failed" + ": ", th);
            creativeIdText = null;
        }
        this.creativeId = creativeIdText;
    }

    public final void trackImpression(Context context) {
        // Only a TRUE override skips tracking. A null or FALSE override lets both the saved
        // impression and the events go ahead.
        if (Intrinsics.areEqual(AdsRegistry.consentOverride, Boolean.TRUE)) return;

        String source = this.source;
        // Empty and LastPage sources are never recorded or sent.
        if (source.length() == 0 || Intrinsics.areEqual(source, "LastPage")) return;

        double price = this.price;

        // The impression is recorded before the type-2 check, so zero-price impressions are still
        // counted. Only the analytics events are skipped.
        AdsRegistry.saveImpression(context, price);
        AnalyticsHandler analytics = AdsRegistry.analytics;

        if (this.impressionType == 2) return;

        // This becomes false only when bit 256 is set, so it always matches logAdImpression.
        boolean skipAdImpression = true;

        boolean logCasImpression = (analytics.eventFlags & 128) == 128;
        boolean logAdImpression = (analytics.eventFlags & 256) == 256;
        if (!logCasImpression && !logAdImpression) return;

        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", "CAS");
        bundle.putString("ad_source", source);
        bundle.putString("ad_format", this.adType.name());
        bundle.putString("ad_unit_name", this.unitName);
        bundle.putString("currency", "USD");
        // The value is the price chosen in the constructor, sampled or full, not the raw
        // impression cpm.
        bundle.putDouble("value", price);

        // ad_impression needs bit 256 and CAS_Impression needs bit 128. With both bits set, the
        // same bundle is sent twice.
        if (logAdImpression) {
            skipAdImpression = false;
        }
        if (!skipAdImpression) {
            analytics.logEvent(bundle, "ad_impression");
        }
        if (logCasImpression) {
            analytics.logEvent(bundle, "CAS_Impression");
        }
    }

    @Override
    public final String getUnitName() {
        return this.unitName;
    }

    @Override
    public final double getCpm() {
        return this.cpm;
    }

    @Override
    public final String getSource() {
        return this.source;
    }

    @Override
    public final AdType getAdType() {
        return this.adType;
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final double getPriceMillis() {
        return this.priceMillis;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final String getCreativeId() {
        return this.creativeId;
    }

    @Override
    public final String getInstanceName() {
        return this.instanceName;
    }
}
