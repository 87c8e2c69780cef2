package androidx.constraintlayout.helper.widget;

import ad.a0_2;

import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.InvalidationTracker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.android.billingclient.api.f_2;
import com.applovin.exoplayer2.m.a.i_2;
import com.applovin.exoplayer2.ui.d_2;
import com.cleversolutions.internal.impl.g_2;
import com.cleversolutions.internal.services.c_2;
import com.cleversolutions.internal.services.e_2;
import com.cleversolutions.internal.services.m_2;
import com.cleversolutions.internal.services.o_2;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.play.core.assetpacks.q0_2;

import app.media.d0_2;
import app.media.j2_2;

import app.validation.h_2;

import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import pd.l_2;

import sd.y;

import z0.j_2;

/**
 * Runnable that performs one of several tasks, chosen by the id given at construction.
 */
public final class a_2 implements Runnable {
    public final int c;
    public final Object d;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            case 0:
                Carousel.a((Carousel) this.d);
                return;
            case 1:
                DefaultSpecialEffectsController.g((ArrayList) this.d);
                return;
            case 2:
                Fragment.a((Fragment) this.d);
                return;
            case 3:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.d);
                return;
            case 4:
                ((InvalidationTracker) this.d).onAutoCloseCallback$room_runtime_release();
                return;
            case 5:
                ConstraintTrackingWorker.b((ConstraintTrackingWorker) this.d);
                return;
            case 6:
                com.applovin.exoplayer2.a.a_2.b0((com.applovin.exoplayer2.a.a_2) this.d);
                return;
            case 7:
                i_2.a((i_2) this.d);
                return;
            case 8:
                d_2.a((d_2) this.d);
                return;
            case 9:
                ((com.cleversolutions.ads.nativead.a_2) this.d).setSelected(true);
                return;
            case 10: {
                com.cleversolutions.internal.content.d_2 content = (com.cleversolutions.internal.content.d_2) this.d;
                if (a0_2.e(content, com.cleversolutions.internal.content.d_2.g)) {
                    com.cleversolutions.internal.content.d_2.h = null;
                    Log.e("CAS", "Restart launcher activity so impression failed");
                    content.j(content.d);
                    content.h(0, null);
                    content.k();
                }
                return;
            }
            case 11: {
                // The request is held weakly, so a pending retry does not keep it alive. If it has
                // been collected, the retry is dropped.
                Reference weak = (WeakReference) this.d;
                com.cleversolutions.internal.mediation.i_2 request = (com.cleversolutions.internal.mediation.i_2) weak.get();
                if (request != null) {
                    String tag = request.i();
                    if (o_2.k) {
                        q0_2.N(tag, y.Z0("Automatic request retry ").append(request.i).toString(), 3);
                    }
                    request.n();
                }
                return;
            }
            case 12: {
                e_2 tracker = (e_2) this.d;
                tracker.d = true;
                if (o_2.k) {
                    Log.d("CAS", "Activity Paused");
                }
                c_2 session = o_2.i;
                if (session != null) {
                    // This stamps the session with a time 10 s ahead of now, e.g. 1000000 ms
                    // becomes 1010000 ms.
                    session.d = System.currentTimeMillis() + 10000L;
                }
                return;
            }
            case 13: {
                // Looks up the public IP; an address containing ':' is IPv6, otherwise it must be dotted IPv4.
                m_2 service = (m_2) this.d;
                try {
                    URL url = new URL("https://icanhazip.com/");
                    Charset charset = rd.a_2.a;
                    InputStream stream = url.openStream();
                    byte[] bytes;
                    try {
                        bytes = cd.a_2.P(stream);
                    } catch (Throwable readError) {
                        a0_2.q(stream, readError);
                        throw readError;
                    }
                    a0_2.q(stream, null);
                    String ip = rd.i_2.J0(new String(bytes, charset)).toString();
                    // The ':' test runs before the IPv4 pattern, so an IPv6 address is stored in f
                    // and never checked against the pattern.
                    if (rd.i_2.e0(ip, ':')) {
                        service.f = ip;
                        return;
                    }
                    Pattern pattern = Pattern.compile("^([0-9]+?\\.){3}([0-9]+)$");
                    if (pattern.matcher(ip).matches()) {
                        service.e = ip;
                        return;
                    }
                    Log.w("CAS", "Invalid ip: '" + ip + "'");
                } catch (Throwable error) {
                    q0_2.O(error, y.a1("Call public API to find global IP", ": "), error);
                }
                return;
            }
            case 14: {
                com.cleversolutions.internal.c_2 manager = (com.cleversolutions.internal.c_2) this.d;
                l_2 property = com.cleversolutions.internal.c_2.i[0];
                g_2 impl = (g_2) manager.d.z(property);
                if (impl != null) {
                    if (o_2.b.b()) {
                        manager.b(impl, null);
                    } else {
                        // Not ready yet, so the same task (id 14) is scheduled again after 11000
                        // ms and the handle is kept in manager.h. It repeats until o_2.b.b() is
                        // true or the property reads null.
                        manager.h = com.cleversolutions.basement.a_2.c(11000L, new a_2(manager, 14));
                    }
                }
                return;
            }
            case 15: {
                y0.i_2 holder = (y0.i_2) this.d;
                androidx.constraintlayout.core.state.a_2 task = new androidx.constraintlayout.core.state.a_2(holder, 13);
                ((j_2) holder.d).k(task);
                return;
            }
            case 16:
                ((j2_2) this.d).d();
                return;
            case 17: {
                e1.o_2 analytics = (e1.o_2) this.d;
                e1.b event = analytics.m();
                analytics.r(event, 1028, new h_2(event, 3));
                analytics.h.c();
                return;
            }
            case 18: {
                h1.g_2 registration = (h1.g_2) this.d;
                // The e flag makes this run once. Later runs neither notify the listener again nor
                // remove the registration a second time.
                if (!registration.e) {
                    h1.i_2 listener = registration.d;
                    if (listener != null) {
                        listener.e(registration.c);
                    }
                    registration.f.n.remove(registration);
                    registration.e = true;
                }
                return;
            }
            case 19:
                ((com.google.android.exoplayer2.drm.a_2) this.d).e(null);
                return;
            case 20: {
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.d;
                Surface surface = sphericalGLSurfaceView.j;
                if (surface != null) {
                    // Listeners get null before the texture and surface are released. The fields
                    // are then cleared, so a second run finds nothing to release.
                    for (d0_2 listener : (CopyOnWriteArrayList<d0_2>) sphericalGLSurfaceView.c) {
                        listener.c.H(null);
                    }
                }
                SurfaceTexture texture = sphericalGLSurfaceView.i;
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                sphericalGLSurfaceView.i = null;
                sphericalGLSurfaceView.j = null;
                return;
            }
            case 21:
                ((View) this.d).requestLayout();
                return;
            case 23: {
                com.cleversolutions.internal.consent.e_2 settleTask = (com.cleversolutions.internal.consent.e_2) this.d;
                settleTask.c_4 = false;
                ViewDragHelper dragHelper = ((SideSheetBehavior) settleTask.e).i;
                // While the drag helper is still settling, the task is handed back with the same b
                // value. Otherwise the behavior gets it, but only in state 2.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settleTask.b(settleTask.b);
                    return;
                }
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTask.e;
                if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.b(settleTask.b);
                    return;
                }
                return;
            }
            case 24:
                ((com.google.android.material.textfield.c_2) this.d).t(true);
                return;
            case 25: {
                com.google.android.material.textfield.i_2 dropdown = (com.google.android.material.textfield.i_2) this.d;
                // The popup state is read once so t() and m see the same value.
                boolean isPopupShowing = dropdown.h.isPopupShowing();
                dropdown.t(isPopupShowing);
                dropdown.m = isPopupShowing;
                return;
            }
            case 26:
                ((g5.c_2) this.d).a(false);
                return;
            case 27: {
                f_2 queue = (f_2) this.d;
                // The deque is locked for the whole loop so it cannot change while being joined.
                synchronized ((ArrayDeque) queue.e) {
                    SharedPreferences.Editor editor = ((SharedPreferences) queue.d).edit();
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
                l5.d0_2 intentTask = (l5.d0_2) this.d;
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + intentTask.a.getAction() + " Releasing WakeLock.");
                // trySetResult does not throw if the task is already complete.
                intentTask.b.trySetResult(null);
                return;
            }
            default: {
                r5.o_2 worker = (r5.o_2) this.d;
                try {
                    worker.e();
                } finally {
                    // b() runs even when e() throws, and the exception still propagates.
                    worker.b();
                }
                return;
            }
        }
    }

    /**
     * The id picks the switch case and the target must be of the type that case casts to, or run()
     * throws ClassCastException. An id with no case of its own, such as 22, falls to the default
     * branch and is cast to r5.o_2.
     */
    public a_2(Object target, int id) {
        this.c = id;
        this.d = target;
    }
}
