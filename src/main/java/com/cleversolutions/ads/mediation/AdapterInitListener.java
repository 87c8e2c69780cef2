/*
 * Single-method listener, so it can be written as a lambda.
 */
package com.cleversolutions.ads.mediation;

/**
 * Receives the MediationAdapter through onInitialized.
 */
public interface AdapterInitListener {

    void onInitialized(MediationAdapter adapter);
}
