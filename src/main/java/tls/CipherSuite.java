/*
 * Wraps one cipher suite's Java name, set once by the constructor.
 */
package tls;

/** A TLS cipher suite, by its Java name. */
public final class CipherSuite {
    public final String javaName;

    public CipherSuite(String javaName) {
        this.javaName = javaName;
    }
}
