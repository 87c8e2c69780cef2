// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.mediation;

import java.util.List;

public interface MaxAdWaterfallInfo {
    List<MaxNetworkResponseInfo> getNetworkResponses();
}
