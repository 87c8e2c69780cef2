/*
 * Static helpers shared by the ad adapters. They log under one tag, and they keep a private
 * preferences file with a version stamp and small read and write helpers. They also show or hide
 * text views, and turn network-specific load errors and revenue into the codes and values a
 * MediationAgent expects. The version check and saveOrRead write through an editor the caller
 * owns, so nothing is stored until the caller commits or applies it.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cleversolutions.ads.bidding.BidResult;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.internal.lastpagead.LastPageAd;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Log, preference and view helpers of the mediation core.
 */
public final class MediationUtils {

    /** The last-page ad that LastPageActivity shows next. */
    public static LastPageAd lastPageAd;

    /**
     * The stamp compared with prefs_version; any other stored value, including none, counts as
     * stale.
     */
    private static final String VERSION = "3.1.8";

    private MediationUtils() {
    }

    /** Logs the message under the tag at the given android.util.Log priority. */
    public static void log(String tag, String message, int priority) {
        // Every line goes under "CAS" with the caller's tag put before the text, so tag "Net" and
        // message "ok" print "Net ok".
        Log.println(priority, "CAS", tag + " " + message);
    }

    /** Logs an error: the message, then the error's class name. */
    public static void logError(Throwable error, CharSequence message, Throwable cause) {
        // The message is joined to the class name with no separator, and cause, not error,
        // supplies the stack trace.
        Log.e("CAS", message + error.getClass().getName(), cause);
    }

    /** The mediation core's preferences. */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.cleversolutions.ads", Context.MODE_PRIVATE);
    }

    /**
     * True when the saved values were written by this version. Otherwise the version is written
     * with the editor and false is returned, so the caller does not restore old values.
     */
    public static boolean isCurrentVersion(SharedPreferences.Editor editor, SharedPreferences prefs) {
        // On a first run the stored value is null, so the stamp is queued on the editor and false
        // is returned.
        if (VERSION.equals(prefs.getString("prefs_version", null))) return true;
        editor.putString("prefs_version", VERSION);
        return false;
    }

    /** Adds the flags to the saved set of used ad formats. */
    public static void addUsedAdTypes(SharedPreferences prefs, int flags) {
        int saved = prefs.getInt("used_ad_types", 0);
        // Writes only when the flags add a bit. Saved 0b0101 with flags 0b0001 leaves the
        // preference untouched, while flags 0b0010 stores 0b0111.
        if ((saved | flags) != saved) {
            prefs.edit().putInt("used_ad_types", saved | flags).apply();
        }
    }

    /** Saves a set value and returns it; with no value, returns the saved one or null. */
    public static Boolean saveOrRead(SharedPreferences.Editor editor, SharedPreferences prefs, String key,
                            Boolean value) {
        if (value != null) {
            editor.putBoolean(key, value);
            return value;
        }
        // contains is checked first so that an absent key reads as null instead of the false
        // default.
        return prefs.contains(key) ? prefs.getBoolean(key, false) : null;
    }

    /** True when the time saved under the key is more than the given hours ago. */
    public static boolean isOlderThan(SharedPreferences prefs, String key, long hours) {
        // A missing key reads as 0, the epoch, so the check passes for any window shorter than the
        // current time.
        return System.currentTimeMillis() - prefs.getLong(key, 0L) > TimeUnit.HOURS.toMillis(hours);
    }

    /**
     * Fills the text view with the id under root. With no text the view is hidden and null is
     * returned.
     */
    public static TextView setTextOrHide(ViewGroup root, String text, float textSize, int id) {
        View view = root.findViewById(id);
        // A missing id, or a view that is not a TextView, returns null without hiding anything.
        if (!(view instanceof TextView)) return null;
        if (text == null || text.isEmpty()) {
            hide(view);
            return null;
        }
        TextView textView = (TextView) view;
        textView.setText(text);
        // The size is in scaled pixels, so it follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return textView;
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * A Mintegral error text as a result: an empty answer or no bid gives code 3, a timeout or
     * network error 2, a missing or unknown app or unit id 6, any other text 0 with that text.
     */
    public static BidResult mintegralBidResult(String reason) {
        // Null is treated as empty text, which falls through every check and gives code 0 with
        // "Internal".
        String text = reason == null ? "" : reason;
        if (text.contains("EXCEPTION_RETURN_EMPTY") || text.contains("No bid")) {
            return new BidResult(3, "No Fill", null);
        }
        // The network match ignores case, so "Network error" and "NETWORK" both give code 2; the
        // no-fill checks run first and win when both match.
        if (text.contains("EXCEPTION_TIMEOUT") || text.toLowerCase(Locale.ROOT).contains("network")) {
            return new BidResult(2, text, null);
        }
        if (text.contains("EXCEPTION_APP_ID_EMPTY") || text.contains("EXCEPTION_UNIT_ID_EMPTY")
                || text.contains("EXCEPTION_APP_NOT_FOUND") || text.contains("EXCEPTION_UNIT_NOT_FOUND")
                || text.contains("EXCEPTION_SIGN_ERROR")) {
            return new BidResult(6, text, null);
        }
        return new BidResult(0, text.isEmpty() ? "Internal" : text, null);
    }

    /**
     * An AdMob paid event: the value is in micros of one impression. A precise value counts as
     * exact (1), an unknown one as undefined (2), an estimated or publisher-given one as 0.
     */
    public static void reportAdMobRevenue(MediationAgent agent, AdValue value) {
        int type = value.getPrecisionType();
        // Micros are divided by a million, so 2500 micros report 0.0025.
        agent.onRevenuePaid(value.getValueMicros() / 1000000.0, type == 3 ? 1 : type == 0 ? 2 : 0);
    }

    /**
     * An AdMob load error: network error (2) gives code 2; no fill (3) and mediation no fill (9)
     * give 3; an invalid request (1), a missing app id (8) or an invalid ad string (11) give 6;
     * anything else 0 with the error's message.
     */
    public static void reportAdMobLoadError(MediationAgent agent, LoadAdError error) {
        // Every branch passes -1 as the last argument; only the text and the code vary.
        switch (error.getCode()) {
            case 2:
                agent.dispatchEvent("No connection", 2, -1f);
                return;
            case 3:
            case 9:
                agent.dispatchEvent("No Fill", 3, -1f);
                return;
            case 1:
            case 8:
            case 11:
                agent.dispatchEvent("Invalid configuration: " + error.getMessage(), 6, -1f);
                return;
            default:
                agent.dispatchEvent(error.getMessage(), 0, -1f);
        }
    }
}
