// Stand-in for the public-address lookup service (icanhazip.com), which is outside this machine:
// a lookup of it answers with this machine's own address, read from its network interfaces; any
// other address (a local file) is read as it is.
package com.cleversolutions.internal.services;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public final class PublicAddressLookup {
    private PublicAddressLookup() {
    }

    public static InputStream open(URL url) throws IOException {
        if ("icanhazip.com".equals(url.getHost())) {
            // This is a local interface address, which behind NAT is a private one, unlike
            // icanhazip.com, which reports the address the request arrives from.
            return new ByteArrayInputStream(ownAddress().getBytes(StandardCharsets.UTF_8));
        }
        return url.openStream();
    }

    /** The first IPv4 address of an interface that is up and not loopback, else the loopback one. */
    private static String ownAddress() throws IOException {
        for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!face.isUp() || face.isLoopback()) continue;
            for (InetAddress address : Collections.list(face.getInetAddresses())) {
                if (address instanceof Inet4Address) return address.getHostAddress();
            }
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }
}
