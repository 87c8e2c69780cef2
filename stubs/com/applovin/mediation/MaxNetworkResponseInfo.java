// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.mediation;

import android.os.Bundle;

public interface MaxNetworkResponseInfo {
    MaxMediatedNetworkInfo getMediatedNetwork();

    MaxError getError();

    Bundle getCredentials();
}
