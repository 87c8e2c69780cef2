/*
 * One method taking any Object, so a Java lambda can implement it.
 */
package handlers;

/** The one-argument function the validators also implement; none of them completes normally. */
public interface Handler {
    void invoke(Object value);
}
