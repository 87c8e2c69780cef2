// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk), which is not served here.
package com.tapjoy;

public interface TJActionRequest {
}
