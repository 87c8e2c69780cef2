/*
 * Receives the events of one ad show, from display or failure through clicks and reward to close.
 */
package com.cleversolutions.ads;

/**
 * Events of one shown ad.
 */
public interface AdCallback {

    void onShown(AdData ad);

    void onShowFailed(String message);

    void onClicked();

    /** The user watched a rewarded ad to the end. */
    void onComplete();

    void onClosed();
}
