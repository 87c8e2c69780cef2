/*
 * An immutable holder of an enabled flag, a debug flag and the mediation adapter, all set once in
 * the constructor.
 */
package com.cleversolutions.internal.mediation;

import com.cleversolutions.ads.mediation.MediationAdapter;

public final class MediationOptions {
    public final boolean isEnabled;
    public final boolean isDebug;
    public final MediationAdapter host;

    public MediationOptions(boolean isEnabled, boolean isDebug, MediationAdapter host) {
        this.isEnabled = isEnabled;
        this.isDebug = isDebug;
        this.host = host;
    }
}
