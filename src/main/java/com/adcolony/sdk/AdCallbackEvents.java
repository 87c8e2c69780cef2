/*
 * Wraps one AdCallback and turns numbered events into calls on it, each queued to the main thread
 * through TaskDispatcher.postMain. Inside the queued task the code selects the callback method and
 * casts the payload to the type that method takes. Any throwable raised by the listener is logged,
 * not passed back to the poster.
 */
package com.adcolony.sdk;

import android.util.Log;

import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdData;
import com.cleversolutions.ads.ImpressionCallback;
import com.cleversolutions.basement.TaskDispatcher;

/**
 * Delivers one event to an AdCallback on the main thread. Codes: 0 clicked, 1 complete,
 * 2 closed, 3 show failed (payload: message), 5 shown (payload: ad), 6 paid impression,
 * 7 shown and paid impression.
 */
public final class AdCallbackEvents {

    public final AdCallback callback;

    public AdCallbackEvents(AdCallback callback) {
        this.callback = callback;
    }

    public void post(int code, Object payload) {
        // The field is read once into a local, which the lambda then captures; a null callback
        // drops the event before anything is queued.
        AdCallback callback = this.callback;
        if (callback == null) return;
        TaskDispatcher.postMain(() -> {
            try {
                // Code 4, and any code outside 0 to 7, matches no case and makes no call.
                switch (code) {
                    case 0:
                        callback.onClicked();
                        break;
                    case 1:
                        callback.onComplete();
                        break;
                    case 2:
                        callback.onClosed();
                        break;
                    case 3:
                        callback.onShowFailed((String) payload);
                        break;
                    case 5:
                        callback.onShown((AdData) payload);
                        break;
                    case 6:
                        ((ImpressionCallback) callback).onAdRevenuePaid((AdData) payload);
                        break;
                    case 7:
                        callback.onShown((AdData) payload);
                        // Code 7 always reports shown, but the revenue call is made only when the
                        // callback also implements ImpressionCallback.
                        if (callback instanceof ImpressionCallback) {
                            ((ImpressionCallback) callback).onAdRevenuePaid((AdData) payload);
                        }
                        break;
                }
            } catch (Throwable e) {
                // Catching Throwable keeps a failing listener from crashing the main looper; the
                // error goes only to the log under a fixed tag.
                Log.e("CAS", "From event", e);
            }
        });
    }
}
