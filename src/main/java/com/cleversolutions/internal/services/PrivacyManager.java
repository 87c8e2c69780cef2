/*
 * Works out per-network consent flags for GDPR, CCPA and COPPA. Sources are stored statuses, a
 * privacy mode string and per-network metadata overrides. Each mode maps 1 to TRUE, 2 to FALSE and
 * anything else to null. syncPreferences loads unset statuses from preferences and writes set
 * ones. saveConsent records a dialog answer.
 */
package com.cleversolutions.internal.services;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import java.io.Serializable;

import com.cleversolutions.internal.consent.ConsentStatus;
import com.google.android.play.core.assetpacks.MediationUtils;

import java.util.Locale;

public final class PrivacyManager implements com.cleversolutions.ads.mediation.PrivacySettings {

    /**
     * -1 means unset; syncPreferences then loads the stored value, or 0 if none is stored.
     */
    public int gdprStatus = -1;

    public int ccpaStatus = -1;

    /**
     * For COPPA, 0 is the unset value rather than -1.
     */
    public int coppaStatus;
    /**
     * Compared only against "force", "none", "gdpr" and "ccpa".
     */
    public Serializable privacyMode;

    /**
     * "1" or any casing of "true" gives TRUE, any other present value gives FALSE (for example
     * "yes"), and a missing key gives null.
     */
    public static Boolean metadataFlag(String key) {
        String metaValue = AdsRegistry.getMetadata(key);
        if (metaValue != null) {
            return Boolean.valueOf(Intrinsics.areEqual(metaValue, "1") || Boolean.parseBoolean(metaValue));
        }
        return null;
    }

    public final Boolean getGdprConsent(String adNetwork) {
        // The key is the network name in lower case plus "_gdpr", so network "Foo" reads metadata
        // "foo_gdpr"; if present, it overrides every stored status.
        Boolean override = metadataFlag(adNetwork.toLowerCase(Locale.ROOT).concat("_gdpr"));
        if (override != null) {
            return override;
        }
        int gdprMode = getGdprMode();
        if (gdprMode == 1) {
            return Boolean.TRUE;
        }
        if (gdprMode != 2) {
            return null;
        }
        return Boolean.FALSE;
    }

    /**
     * Checks run in order. Status 1 or "force" gives 1. "none" or "ccpa" gives 0. COPPA 1 gives 2.
     * Otherwise the status is used, with -1 mapped to 0. For example, status -1, no mode and COPPA
     * 1 gives 2.
     */
    public final int getGdprMode() {
        if (this.gdprStatus == 1 || Intrinsics.areEqual(this.privacyMode, "force")) {
            return 1;
        }
        if (Intrinsics.areEqual(this.privacyMode, "none") || Intrinsics.areEqual(this.privacyMode, "ccpa")) {
            return 0;
        }
        if (this.coppaStatus == 1) {
            return 2;
        }
        int gdpr = this.gdprStatus;
        return gdpr != -1 ? gdpr : 0;
    }

    /**
     * Reads only coppaStatus; the network name and metadata are not consulted.
     */
    public final Boolean getCoppaConsent(String adNetwork) {
        int coppa = this.coppaStatus;
        if (coppa == 1) {
            return Boolean.TRUE;
        }
        if (coppa != 2) {
            return null;
        }
        return Boolean.FALSE;
    }

    public final Boolean getCcpaConsent(String adNetwork) {
        Boolean override = metadataFlag(adNetwork.toLowerCase(Locale.ROOT).concat("_ccpa"));
        if (override != null) {
            return override;
        }
        int ccpaMode = getCcpaMode();
        if (ccpaMode == 1) {
            return Boolean.TRUE;
        }
        if (ccpaMode != 2) {
            return null;
        }
        return Boolean.FALSE;
    }

    /**
     * Here status 2 or "force" gives 2, and COPPA 1 gives 1. For example, status -1, mode "gdpr"
     * gives 0.
     */
    public final int getCcpaMode() {
        if (this.ccpaStatus == 2 || Intrinsics.areEqual(this.privacyMode, "force")) {
            return 2;
        }
        if (Intrinsics.areEqual(this.privacyMode, "none") || Intrinsics.areEqual(this.privacyMode, "gdpr")) {
            return 0;
        }
        if (this.coppaStatus == 1) {
            return 1;
        }
        int ccpa = this.ccpaStatus;
        return ccpa != -1 ? ccpa : 0;
    }

    /**
     * Statuses set in memory are written to the editor, which the caller must apply. Unset ones
     * are loaded from prefs, so a later call writes them back.
     */
    public final void syncPreferences(SharedPreferences.Editor prefsEditor, SharedPreferences prefs) {
        int gdpr = this.gdprStatus;
        if (gdpr == -1) {
            gdpr = prefs.getInt("privacy_gdpr", 0);
            this.gdprStatus = gdpr;
        } else {
            prefsEditor.putInt("privacy_gdpr", gdpr);
        }
        int ccpa = this.ccpaStatus;
        if (ccpa == -1) {
            ccpa = prefs.getInt("privacy_ccpa", 0);
            this.ccpaStatus = ccpa;
        } else {
            prefsEditor.putInt("privacy_ccpa", ccpa);
        }
        int coppa = this.coppaStatus;
        if (coppa == 0) {
            this.coppaStatus = prefs.getInt("privacy_coppa", 0);
        } else {
            prefsEditor.putInt("privacy_coppa", coppa);
        }
    }

    /** Keeps the user's answer as the GDPR status, 1 accepted or 2 declined, and saves it. */
    public final void saveConsent(boolean accepted, ConsentStatus source) {
        this.gdprStatus = accepted ? 1 : 2;
        try {
            // A failed save is logged; the in-memory status set above still holds.
            MediationUtils.getPreferences(AdsRegistry.contextService.requireApplication()).edit()
                    .putInt("privacy_gdpr", this.gdprStatus).apply();
        } catch (Throwable error) {
            MediationUtils.logError(error, "Save consent: ", error);
        }
    }
}
