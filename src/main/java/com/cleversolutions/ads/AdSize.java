/*
 * Describes a banner size in dp, with a mode. It converts that size to pixels for a given display
 * density, to the matching standard size, or to the largest standard size that fits. equals and
 * hashCode use width, height and mode together.
 */
package com.cleversolutions.ads;

import android.content.Context;

/**
 * Banner size in dp. Mode 0 is a fixed standard size, 2 an adaptive size and 3 an inline size.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50, 0);
    public static final AdSize LEADERBOARD = new AdSize(728, 90, 0);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, 0);
    /** Full width adaptive banner; its size is known only for a view. */
    public static final AdSize ADAPTIVE = new AdSize(0, 0, 2);

    public final int width;
    public final int height;
    public final int mode;

    public AdSize(int width, int height, int mode) {
        this.width = width;
        this.height = height;
        this.mode = mode;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int toWidthPixels(Context context) {
        // Rounds to the nearest pixel: at density 2.625, 320 dp becomes 840 px, and 50 dp becomes
        // 131.25 + 0.5, cut to 131.
        return (int) (width * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int toHeightPixels(Context context) {
        return (int) (height * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The standard size of the same dimensions, or null when there is none. */
    public AdSize findStandardSize() {
        for (AdSize size : new AdSize[]{BANNER, LEADERBOARD, MEDIUM_RECTANGLE}) {
            // Mode is not compared, so (728, 90) in any mode returns LEADERBOARD, while ADAPTIVE
            // (0, 0) returns null.
            if (size.width == width && size.height == height) return size;
        }
        return null;
    }

    /** The largest standard size that fits inside this one, BANNER at least. */
    public AdSize toFixedSize() {
        // Example: 360 by 640 gives MEDIUM_RECTANGLE. 800 by 100 fails the height check and gives
        // LEADERBOARD. 320 by 50, or anything smaller, gives BANNER.
        if (height >= MEDIUM_RECTANGLE.height && width >= MEDIUM_RECTANGLE.width) {
            return MEDIUM_RECTANGLE;
        }
        if (height >= LEADERBOARD.height && width >= LEADERBOARD.width) return LEADERBOARD;
        return BANNER;
    }

    /** The height that the bid networks get as the smallest request, in dp. */
    public int getFloorLimit() {
        return height;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AdSize)) return false;
        AdSize size = (AdSize) other;
        // Two sizes with the same width and height but different modes are not equal.
        return width == size.width && height == size.height && mode == size.mode;
    }

    @Override
    public int hashCode() {
        return (width * 31 + height) * 31 + mode;
    }

    @Override
    public String toString() {
        // The mode does not appear in the text.
        return "(" + width + "x" + height + ")";
    }
}
