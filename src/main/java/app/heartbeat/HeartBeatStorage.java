/*
 * Records heartbeat days in a private SharedPreferences file whose name is a fixed prefix plus the
 * persistence key, with one string-set entry per user agent. Storing adds a UTC day to that
 * agent's set, reading turns every set entry into one result per agent, and deleting wipes the
 * whole file. All three lock the instance, so the read, copy and write in storeHeartBeat is never
 * interleaved with another call on the same object.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/** Keeps, per user agent, the UTC dates on which a heartbeat was stored. */
public final class HeartBeatStorage {
    private final SharedPreferences preferences;

    public HeartBeatStorage(Context context, String persistenceKey) {
        this.preferences = context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, Context.MODE_PRIVATE);
    }

    public synchronized void storeHeartBeat(long millis, String userAgent) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The set is copied because the one SharedPreferences returns must not be changed; storing
        // twice on the same UTC day leaves the set unchanged.
        Set<String> dates = new HashSet<>(preferences.getStringSet(userAgent, new HashSet<>()));
        dates.add(format.format(new Date(millis)));
        preferences.edit().putStringSet(userAgent, dates).apply();
    }

    public synchronized ArrayList getAllHeartBeats() {
        ArrayList results = new ArrayList();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                results.add(new HeartBeatResult(entry.getKey(), new ArrayList((Set) entry.getValue())));
            }
        }
        return results;
    }

    public synchronized void deleteAllHeartBeats() {
        preferences.edit().clear().apply();
    }
}
