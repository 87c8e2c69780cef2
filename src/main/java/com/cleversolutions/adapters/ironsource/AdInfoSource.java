/*
 * Exposes a loaded ad's info and accepts the network entry chosen for it.
 */
package com.cleversolutions.adapters.ironsource;

import com.cleversolutions.ads.mediation.NetInfo;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public interface AdInfoSource {
    AdInfo getAdInfo();

    void setNetInfo(NetInfo netInfo);
}
