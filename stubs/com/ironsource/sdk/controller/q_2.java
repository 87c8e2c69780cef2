// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.sdk.controller;

import org.json.JSONException;
import org.json.JSONObject;

/** Page messages. */
public final class q_2 {
    private q_2() {
    }

    /** A message naming one command. */
    public static final class a_2 {
        private final String command;

        public a_2(String command) {
            this.command = command;
        }

        /** The message as JSON text. */
        public String a() {
            try {
                return new JSONObject().put("functionName", command).toString();
            } catch (JSONException e) {
                return "{}";
            }
        }
    }
}
