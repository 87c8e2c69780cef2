// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which is not served here.
package com.mbridge.msdk.out;

public final class BannerSize {
    public static final int DEV_SET_TYPE = 5;

    private final int width;
    private final int height;

    /**
     * sizeType is ignored here; Mintegral takes preset sizes from it.
     */
    public BannerSize(int sizeType, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
