// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which is not served here.
package com.unity3d.services.banners;

public final class BannerErrorInfo {
    public final String errorMessage;
    public final BannerErrorCode errorCode;

    public BannerErrorInfo(String errorMessage, BannerErrorCode errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
