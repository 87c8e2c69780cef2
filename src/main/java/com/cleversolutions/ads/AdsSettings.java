package com.cleversolutions.ads;

/**
 * The global ad settings seen by adapters.
 */
public interface AdsSettings {
}
