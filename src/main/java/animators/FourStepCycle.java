/*
 * Pairs a fixed CycleConfig reference with a position that starts at 0 and can change.
 */
package animators;

/** The color position of an indeterminate progress animation that advances four colors at each repeat. */
public final class FourStepCycle {
    public final CycleConfig config;
    public int position;

    public FourStepCycle(CycleConfig config) {
        this.config = config;
    }
}
