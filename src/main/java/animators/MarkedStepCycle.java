/*
 * Holds a color position over a fixed CycleConfig reference. The position starts at 0 and the
 * changed flag starts false; both are public and can be changed.
 */
package animators;

/**
 * The color position of an indeterminate progress animation that advances one color at each
 * repeat and marks the colors as changed.
 */
public final class MarkedStepCycle {
    public final CycleConfig config;
    public int position;

    /** Set when the position moved and the colors have to be applied again. */
    public boolean changed;

    public MarkedStepCycle(CycleConfig config) {
        this.config = config;
    }
}
