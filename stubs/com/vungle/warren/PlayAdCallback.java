// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {
    void creativeId(String creativeId);

    void onAdStart(String placement);

    void onAdEnd(String placement, boolean completed, boolean clicked);

    void onAdEnd(String placement);

    void onAdClick(String placement);

    void onAdRewarded(String placement);

    void onAdLeftApplication(String placement);

    void onError(String placement, VungleException exception);

    void onAdViewed(String placement);
}
