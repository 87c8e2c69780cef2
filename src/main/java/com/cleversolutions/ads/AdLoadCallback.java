/*
 * Tells the app whether a placement of a given format loaded, with an error text when it did not.
 */
package com.cleversolutions.ads;

/**
 * Load results of the manager's placements.
 */
public interface AdLoadCallback {

    void onAdLoaded(AdType type);

    void onAdFailedToLoad(AdType type, String error);
}
