/*
 * A JSONObject built from settings text, so that absent text still yields a usable object.
 */
package com.cleversolutions.ads.mediation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings of one network entry, as a JSON object. No or empty text gives an empty object.
 */
public final class RemoteFieldHelper extends JSONObject {

    public RemoteFieldHelper() {
        super();
    }

    public RemoteFieldHelper(String json) throws JSONException {
        // Any other text that is not a valid JSON object throws JSONException.
        super(json == null || json.isEmpty() ? "{}" : json);
    }
}
