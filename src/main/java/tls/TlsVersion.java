/*
 * Wraps one TLS protocol version's Java name, set once by the constructor.
 */
package tls;

/** A TLS protocol version, by its Java name (for example "TLSv1.2"). */
public final class TlsVersion {
    public final String javaName;

    public TlsVersion(String javaName) {
        this.javaName = javaName;
    }
}
