package com.cleversolutions.ads.mediation;

import org.json.JSONException;

/**
 * A network entry of the mediation settings, as agents receive it.
 */
public interface NetInfo {

    /** The network name, followed by '_' and the label when there is one. */
    String getIdentifier();

    /** The network's own settings for this entry. */
    RemoteFieldHelper getSettings() throws JSONException;
}
