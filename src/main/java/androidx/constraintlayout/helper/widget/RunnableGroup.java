/*
 * Runs one of a fixed set of small tasks, choosing the branch by an integer id and casting one
 * stored target to the type that branch needs. A caller builds an instance with a target and an id
 * and hands it to an executor or handler. run() reads both final fields and returns after one
 * branch, so an instance does the same task every time it runs. Some branches read or write shared
 * static state, such as FullScreenContent.current and fields of AdsRegistry. Id 14 reschedules
 * itself with a new instance until connectivity is reported.
 */
package androidx.constraintlayout.helper.widget;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.InvalidationTracker;

import com.android.billingclient.api.f_2;
import com.applovin.exoplayer2.m.a.i_2;
import com.applovin.exoplayer2.ui.d_2;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.RemoteSettingsLoader;
import com.cleversolutions.internal.content.FullScreenContent;
import com.cleversolutions.internal.services.ActivityLifecycleTracker;
import com.cleversolutions.internal.services.AdsRegistry;
import com.cleversolutions.internal.services.AppInfoCache;
import com.cleversolutions.internal.services.ManagerCallbackService;
import com.cleversolutions.internal.services.PublicAddressLookup;
import com.google.android.play.core.assetpacks.MediationUtils;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Runnable that performs one of several tasks, chosen by the id given at construction.
 */
public final class RunnableGroup implements Runnable {
    /** Where id 13 looks up the public address (a test points it at a local file). */
    public static String ipLookupUrl = "https://icanhazip.com/";

    /**
     * Selects the switch branch in run(). It is final, so it stays fixed for the life of the
     * instance.
     */
    public final int id;
    /**
     * Held as Object and cast only inside run(), so a mismatched type shows up when the task runs,
     * not when it is built.
     */
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        // Ids with no case, such as 5 or 11, fall out of the switch and return without any effect.
        switch (this.id) {
            case 3: {
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                // Pause is dispatched before stop, as ON_PAUSE precedes ON_STOP in the Android
                // lifecycle.
                owner.dispatchPauseIfNeeded$lifecycle_process_release();
                owner.dispatchStopIfNeeded$lifecycle_process_release();
                return;
            }
            case 4:
                ((InvalidationTracker) this.target).onAutoCloseCallback$room_runtime_release();
                return;
            case 6:
                // Cases 6, 7 and 8 each pass the target to a static method of its own type and do
                // nothing else.
                com.applovin.exoplayer2.a.a_2.b0((com.applovin.exoplayer2.a.a_2) this.target);
                return;
            case 7:
                i_2.a((i_2) this.target);
                return;
            case 8:
                d_2.a((d_2) this.target);
                return;
            case 9:
                ((View) this.target).setSelected(true);
                return;
            case 10: {
                FullScreenContent content = (FullScreenContent) this.target;
                // Acts only while this content is still the current one; if another show has
                // replaced it, this timeout is ignored.
                if (Intrinsics.areEqual(content, FullScreenContent.current)) {
                    FullScreenContent.timeoutTimer = null;
                    Log.e("CAS", "Restart launcher activity so impression failed");
                    // Cleanup runs before the failure callback and finish(), and notifyShowFailed
                    // gets code 0 with no message.
                    content.cleanup(content.agent);
                    content.notifyShowFailed(0, null);
                    content.finish();
                }
                return;
            }
            case 12: {
                ActivityLifecycleTracker tracker = (ActivityLifecycleTracker) this.target;
                // The flag is set whether or not a callback service exists.
                tracker.pendingResume = true;
                if (AdsRegistry.debugMode) {
                    Log.d("CAS", "Activity Paused");
                }
                ManagerCallbackService session = AdsRegistry.callbackService;
                // The service may be null, in which case only the flag and the log take effect.
                if (session != null) {
                    // This stamps the session with a time 10 s ahead of now, e.g. 1000000 ms
                    // becomes 1010000 ms.
                    session.lastRequestTime = System.currentTimeMillis() + 10000L;
                }
                return;
            }
            case 13: {
                // Looks up the public IP; an address containing ':' is IPv6, otherwise it must be dotted IPv4.
                AppInfoCache service = (AppInfoCache) this.target;
                try {
                    URL url = new URL(ipLookupUrl);
                    Charset charset = Charsets.UTF_8;
                    InputStream stream = PublicAddressLookup.open(url);
                    byte[] bytes;
                    try {
                        // The whole response is read into memory before it is decoded.
                        bytes = ByteStreamsKt.readBytes(stream);
                    } catch (Throwable readError) {
                        // On a read failure the stream is still closed, with any close error added
                        // as suppressed to the read error, which is then rethrown to the outer
                        // catch.
                        CloseableKt.closeFinally(stream, readError);
                        throw readError;
                    }
                    CloseableKt.closeFinally(stream, null);
                    String ip = StringsKt.trim((CharSequence) new String(bytes, charset)).toString();
                    // The ':' test runs before the IPv4 pattern, so an IPv6 address is stored as such
                    // and never checked against the pattern.
                    if (StringsKt.contains(ip, ':', false)) {
                        service.setIpv6(ip);
                        return;
                    }
                    Pattern pattern = Pattern.compile("^([0-9]+?\\.){3}([0-9]+)$");
                    if (pattern.matcher(ip).matches()) {
                        service.setIpv4(ip);
                        return;
                    }
                    // Neither form matched, so no setter is called and the service keeps whatever
                    // values it had.
                    Log.w("CAS", "Invalid ip: '" + ip + "'");
                } catch (Throwable error) {
                    // Any failure, from a malformed URL to a network or read error, is logged here
                    // instead of propagating.
                    MediationUtils.logError(error, new StringBuilder("Call public API to find global IP").append(": "), error);
                }
                return;
            }
            case 14: {
                RemoteSettingsLoader manager = (RemoteSettingsLoader) this.target;
                // Connectivity is checked on every run, and when it is present the loader runs on
                // this same thread.
                if (AdsRegistry.connectivityProvider.isConnected()) {
                    manager.run();
                } else {
                    // Not connected yet, so the same task (id 14) is scheduled again after 11000
                    // ms. It repeats until the network is connected.
                    TaskDispatcher.postMainDelayed(11000L, new RunnableGroup(manager, 14));
                }
                return;
            }
            case 21:
                ((View) this.target).requestLayout();
                return;
            case 27: {
                f_2 queue = (f_2) this.target;
                // The deque is locked for the whole loop so it cannot change while being joined.
                synchronized ((ArrayDeque) queue.e) {
                    SharedPreferences.Editor editor = ((SharedPreferences) queue.d).edit();
                    // Field a serves as the preference key and b_3 as the separator that follows
                    // each item.
                    String key = (String) queue.a;
                    StringBuilder builder = new StringBuilder();
                    // Every item is followed by the separator, so the stored text ends with it.
                    // For example, "a", "b" with "," gives "a,b,". An empty deque stores "".
                    for (String item : (ArrayDeque<String>) queue.e) {
                        builder.append(item);
                        builder.append((String) queue.b_3);
                    }
                    // commit() writes synchronously while the lock is still held.
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            }
            case 28: {
                // Completing the task with null ends the wait on it, and the log reports that the
                // WakeLock is released.
                l5.d0_2 intentTask = (l5.d0_2) this.target;
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + intentTask.a.getAction() + " Releasing WakeLock.");
                // trySetResult does not throw if the task is already complete.
                intentTask.b.trySetResult(null);
                return;
            }
        }
    }

    /**
     * The id picks the switch case and the target must be of the type that case casts to, or run()
     * throws ClassCastException. An id with no case of its own does nothing.
     */
    public RunnableGroup(Object target, int id) {
        this.id = id;
        this.target = target;
    }
}
