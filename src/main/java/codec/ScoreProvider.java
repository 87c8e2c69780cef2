/*
 * Single-method ranking callback; the argument is untyped, so implementations cast it.
 */
package codec;

/** Ranks a codec; a higher score is preferred. */
public interface ScoreProvider {
    int getScore(Object codec);
}
