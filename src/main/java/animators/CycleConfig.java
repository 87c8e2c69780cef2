/*
 * Holds the color list that the cycle position classes share.
 */
package animators;

/** The colors an indeterminate progress animation cycles through. */
public final class CycleConfig {
    public final int[] values;

    public CycleConfig(int[] values) {
        this.values = values;
    }
}
