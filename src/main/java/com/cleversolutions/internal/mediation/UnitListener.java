package com.cleversolutions.internal.mediation;

import com.cleversolutions.ads.mediation.MediationAgent;

/**
 * Receives the load results for a single mediation unit.
 */
public interface UnitListener {

    void onUnitLoadFailed(MediationAgent unit);

    void onUnitLoaded(MediationAgent unit);
}
