/*
 * Each method takes a network name and returns a boxed Boolean, so callers must check for null
 * before unboxing.
 */
package com.cleversolutions.ads.mediation;

/**
 * The user's privacy choices for one network: TRUE, FALSE, or null when unknown.
 */
public interface PrivacySettings {

    Boolean getGdprConsent(String network);

    Boolean getCcpaConsent(String network);

    Boolean getCoppaConsent(String network);
}
