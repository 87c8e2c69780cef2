// Stand-in for the ad networks' OpenRTB bid servers (rtb.adcolony.com, ad.mail.ru,
// rtb.ads.vungle.com), which are outside this machine: a bid request posted to one of them is
// answered here with a bid for each impression, at the impression's floor, with the impression's
// tag as the ad markup; any other address is opened as it is.
package com.cleversolutions.internal.services;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BidServers {
    private static final List<String> HOSTS = Arrays.asList("rtb.adcolony.com", "ad.mail.ru", "rtb.ads.vungle.com");

    private BidServers() {
    }

    public static URLConnection open(URL url) throws IOException {
        return HOSTS.contains(url.getHost()) ? new BidExchange(url) : url.openConnection();
    }

    /** A request without impressions answers no content; one that is not JSON, bad request. */
    private static final class BidExchange extends HttpURLConnection {
        private final ByteArrayOutputStream request = new ByteArrayOutputStream();
        private byte[] answer;

        BidExchange(URL url) {
            super(url);
        }

        @Override
        public void connect() {
            // Nothing is sent on connect; the answer is built on the first getResponseCode or
            // getInputStream from whatever was written by then.
            connected = true;
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public OutputStream getOutputStream() {
            return request;
        }

        @Override
        public int getResponseCode() {
            if (answer == null) {
                try {
                    answer = bid(new JSONObject(new String(request.toByteArray(), StandardCharsets.UTF_8)));
                    responseCode = answer.length == 0 ? HTTP_NO_CONTENT : HTTP_OK;
                } catch (JSONException e) {
                    answer = new byte[0];
                    responseCode = HTTP_BAD_REQUEST;
                }
            }
            return responseCode;
        }

        @Override
        public InputStream getInputStream() {
            getResponseCode();
            return new ByteArrayInputStream(answer);
        }
    }

    private static byte[] bid(JSONObject request) throws JSONException {
        JSONArray imps = request.optJSONArray("imp");
        JSONArray bids = new JSONArray();
        for (int i = 0; imps != null && i < imps.length(); i++) {
            JSONObject imp = imps.getJSONObject(i);
            bids.put(new JSONObject().put("id", imp.getString("id")).put("impid", imp.getString("id"))
                    .put("price", imp.optDouble("bidfloor", 0.0)).put("adm", imp.optString("tagid")));
        }
        if (bids.length() == 0) return new byte[0];
        return new JSONObject().put("id", request.optString("id")).put("bidid", request.optString("id"))
                .put("cur", "USD").put("seatbid", new JSONArray().put(new JSONObject().put("bid", bids)))
                .toString().getBytes(StandardCharsets.UTF_8);
    }
}
