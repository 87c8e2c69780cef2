/*
 * A network entry read with the Gson keys net, label, settings and lvl. Its identifier is the
 * network name, joined to the label by an underscore when the label is non-empty. Equality and
 * hash use only network and label.
 */
package com.cleversolutions.internal.mediation;

import kotlin.jvm.internal.Intrinsics;

import com.cleversolutions.ads.mediation.NetInfo;
import com.google.gson.annotations.SerializedName;
import com.cleversolutions.ads.mediation.RemoteFieldHelper;

import org.json.JSONException;

public final class NetworkConfig implements NetInfo {

    @SerializedName("net")
    private String network;
    @SerializedName("label")
    private String label;
    @SerializedName("settings")
    private String settings;
    @SerializedName("lvl")
    private int level;


    // Set bits of the mask select default values for the arguments
    public NetworkConfig(String network, String label, int defaults) {
        // Example: defaults 3 sets network and label to empty strings, and because bit 4 is unset,
        // settings becomes null; defaults 4 keeps both arguments and sets settings to an empty
        // string.
        String settings = "";
        if ((defaults & 1) != 0) {
            network = "";
        }
        if ((defaults & 2) != 0) {
            label = "";
        }
        if ((defaults & 4) == 0) {
            settings = null;
        }
        this.network = network;
        this.label = label;
        this.settings = settings;
        this.level = 0;
    }

    /* Network info*/

    @Override
    public final String getIdentifier() {
        // A network net with label x gives net_x; an empty label gives just net.
        if (label.length() == 0) return network;
        return network + '_' + label;
    }

    @Override
    public final RemoteFieldHelper getSettings() throws JSONException {
        // Parses the settings text into a RemoteFieldHelper, and a JSONException from that reaches
        // the caller.
        return new RemoteFieldHelper(settings);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof NetworkConfig)) return false;
        NetworkConfig netConfig = (NetworkConfig) obj;
        // Settings and level are ignored, so configs that differ only in those are equal.
        return Intrinsics.areEqual(network, netConfig.network)
                && Intrinsics.areEqual(label, netConfig.label);
    }

    @Override
    public final int hashCode() {
        return 31 * network.hashCode() + label.hashCode();
    }

    @Override
    public final String toString() {
        String data = settings == null || settings.length() == 0
                ? " with no data" : " with " + settings;
        return getIdentifier() + data;
    }

    public final int getLevel() {
        return level;
    }

    public final String getNetwork() {
        return network;
    }
}
