// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which is not served here.
package com.bytedance.sdk.openadsdk.api;

import java.util.Map;

public interface PangleAd {
    /** Extra info of the loaded ad: "tag_id" (the slot) and "price" (0 when unknown). */
    Map<String, Object> getMediaExtraInfo();
}
