/*
 * One no-argument method returning Object, so a Java lambda can implement it.
 */
package functions;

/** Gives a value each time it is asked. */
public interface Provider {
    Object get();
}
