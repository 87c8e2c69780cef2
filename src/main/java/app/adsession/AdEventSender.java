/*
 * Base for ad-event reporters: each reportEvent call forwards the event and its data to the held
 * tracker, stamped with the current epoch milliseconds.
 */
package app.adsession;

import com.ironsource.mediationsdk.adunit.b.b;
import com.ironsource.mediationsdk.adunit.b.d_2;

import java.util.HashMap;

public abstract class AdEventSender {

    public final d_2 tracker;

    public AdEventSender(d_2 tracker) {
        this.tracker = tracker;
    }

    public final void reportEvent(b adEvent, HashMap data) {
        tracker.a(adEvent, data, System.currentTimeMillis());
    }
}
