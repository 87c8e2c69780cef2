package com.cleversolutions.internal.mediation;

import com.cleversolutions.ads.mediation.MediationAgent;

/**
 * Receives the show and close events for a single mediation unit.
 */
public interface UnitListener {

    void onUnitShown(MediationAgent unit);

    void onUnitClosed(MediationAgent unit);
}
