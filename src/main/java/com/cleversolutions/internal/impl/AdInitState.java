/*
 * Holds ad settings in public fields: consent flags start as null, the integer limits start at -1,
 * and test device ids collect in a set.
 */
package com.cleversolutions.internal.impl;

import com.cleversolutions.ads.AdsSettings;

import java.util.HashSet;

public final class AdInitState implements AdsSettings {

    public Boolean gdprConsent;
    public Boolean ccpaConsent;
    public int ageRestriction = -1;
    public int maxAdRating = -1;
    public int minAge = -1;
    public final HashSet<String> testDeviceIds = new HashSet<>();

}
