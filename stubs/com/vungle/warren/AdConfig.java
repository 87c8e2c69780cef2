// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren;

/** Ad settings; holds the banner sizes. */
public final class AdConfig {

    private AdConfig() {
    }

    /** Banner sizes. */
    public enum AdSize {
        /**
         * Vungle's AdSize also has BANNER_SHORT and VUNGLE_DEFAULT, which this stub lacks.
         */
        BANNER(320, 50), BANNER_LEADERBOARD(728, 90), VUNGLE_MREC(300, 250);

        public final int width;
        public final int height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
