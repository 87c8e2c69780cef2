/*
 * Holds the connection's TLS choice, the arrays of cipher suite and version names, and the
 * extensions flag in final fields. The arrays are stored as passed, so later changes to them show
 * through.
 */
package tls;

/** A connection's TLS settings: whether TLS is used, its cipher suites and versions, and extensions. */
public final class ConnectionSpec {
    public final boolean tls;
    public final String[] cipherSuites;
    public final String[] tlsVersions;
    public final boolean supportsTlsExtensions;

    public ConnectionSpec(boolean tls, String[] cipherSuites, String[] tlsVersions, boolean supportsTlsExtensions) {
        this.tls = tls;
        this.cipherSuites = cipherSuites;
        this.tlsVersions = tlsVersions;
        this.supportsTlsExtensions = supportsTlsExtensions;
    }
}
