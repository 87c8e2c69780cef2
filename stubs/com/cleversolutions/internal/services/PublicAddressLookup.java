// Stand-in for the public-address lookup service (icanhazip.com), which is outside this machine:
// a lookup of it answers with an empty body; any other address (a local file) is read as it is.
package com.cleversolutions.internal.services;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class PublicAddressLookup {
    private PublicAddressLookup() {
    }

    public static InputStream open(URL url) throws IOException {
        if ("icanhazip.com".equals(url.getHost())) {
            return new ByteArrayInputStream(new byte[0]);
        }
        return url.openStream();
    }
}
