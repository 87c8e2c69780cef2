package com.cleversolutions.ads.mediation;

/**
 * Interface with no members, used only as a type marker.
 */
public interface MediationMarker {
}
