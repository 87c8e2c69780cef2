/*
 * Mutable holder of two nanosecond timing values, both 0 until assigned.
 */
package video;

/**
 * The display timing a video frame release is aligned to: the vsync period and the offset into
 * it, in nanoseconds.
 */
public final class FrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;
}
