package com.cleversolutions.ads.mediation;

/**
 * Receives the MediationAdapter through onInitialized.
 */
public interface ManagerListener {

    void onInitialized(MediationAdapter adapter);
}
