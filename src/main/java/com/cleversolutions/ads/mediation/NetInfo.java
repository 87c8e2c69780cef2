package com.cleversolutions.ads.mediation;

/**
 * Interface with no members; agents receive it as network data.
 */
public interface NetInfo {
}
