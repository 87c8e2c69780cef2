/*
 * An enum with one constant, UserConsent, naming a consent source.
 */
package com.cleversolutions.internal.consent;

/**
 * Where a consent value came from.
 */
public enum ConsentStatus {
    UserConsent
}
