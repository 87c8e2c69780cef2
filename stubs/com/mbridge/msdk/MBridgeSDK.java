// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which is not served here.
package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public final class MBridgeSDK {
    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /** Initialization always succeeds. */
    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        // Always reports success and ignores its arguments; Mintegral's init can call onInitFail.
        new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
    }
}
