/*
 * The global ad settings as plain mutable fields that other code reads directly; for example, the
 * banner view reads loadMode and bannerRefresh.
 */
package com.cleversolutions.internal.impl;

import com.cleversolutions.ads.AdsSettings;
import com.cleversolutions.ads.UserData;

import java.util.HashSet;
import java.util.Set;

/**
 * The global ad settings (CAS.settings). A negative number or a null flag means not set: the
 * manager then restores the value saved by an earlier run.
 */
public final class AdsSettingsImpl implements AdsSettings {

    /** Seconds between banner refreshes; below 0 means 30. */
    public int bannerRefresh = -1;
    /** Seconds that must pass after an interstitial closes before the next one shows. */
    public int interInterval = -1;
    /** Loading mode; 5 loads only on demand. */
    public int loadMode = -1;
    public Boolean collectAnalytics;
    /** A rewarded show falls back to an interstitial unless this is FALSE. */
    public Boolean allowInterForRewarded;
    /**
     * The test device set and the user data are created once and changed in place. Their
     * references never change.
     */
    public final Set<String> testDeviceIDs = new HashSet<>();
    public final UserData userData = new UserData();
}
