/*
 * Adds to the show events a call, with the ad's data, each time an impression is paid.
 */
package com.cleversolutions.ads;

/**
 * An AdCallback that also hears of each paid impression.
 */
public interface ImpressionCallback extends AdCallback {

    void onAdRevenuePaid(AdData ad);
}
