// Stand-in for the Unity Ads SDK internals, which are not served here.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager manager, String token) {
    }
}
