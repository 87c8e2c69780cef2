/*
 * A host for mediation units: it supplies their context, ad type and size, and receives their
 * state changes, errors and log lines, the log lines with a verbose flag.
 */
package com.cleversolutions.internal.mediation;

import android.content.Context;

import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.mediation.BaseAgent;

public interface MediationHost {

    Context getContext();

    AdType getAdType();

    AdSize getAdSize();

    void onUnitStateChanged(BaseAgent unit);

    void onUnitError(String message, BaseAgent unit);

    void onUnitLog(String message, BaseAgent unit, boolean verbose);

}
