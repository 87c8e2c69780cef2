package com.cleversolutions.ads;

/**
 * Listener of a banner view.
 */
public interface AdViewListener {
}
