/*
 * Pairs a type code with a target object; run() casts the object as that code requires and
 * performs one action on it. The actions include the delayed focus reset that AutoFocusListener
 * schedules as type 0, a once-per-second countdown, measurement SDK activation, web view teardown,
 * listener notifications and a weakly held Runnable. Cases 4 and 13 repost work to a handler so
 * that they repeat. A type with no case makes run() return without any effect.
 */
package app.callbacks2;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.webkit.WebView;

import com.iab.omid.library.vungle.Omid;
import com.sdk.billinglibrary.BillingOfferActivity;

import app.json.JsonData;
import app.player.AdView;
import app.player.AdWebView;
import app.player.WebViewRenderUtil;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several unrelated tasks, chosen by {@code type}.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(). The object must match the cast that branch makes, or run()
     * throws ClassCastException.
     */
    public final int type;
    public final Object object;

    public TaskRunner(Object object, int type) {
        this.type = type;
        this.object = object;
    }
    /**
     * Holds the target weakly as type 14, so this runner does not keep it alive; once the target
     * is collected, run() does nothing.
     */
    public TaskRunner(com.vungle.warren.d_2 internal) {
        this.type = 14;
        this.object = new WeakReference<>(internal);
    }
    @Override
    public void run() {
        int type = this.type;

        switch (type) {
            case 0:
                AutoFocusListener focusListener = (AutoFocusListener) this.object;

                CameraEngine engine = (CameraEngine) focusListener.owner.g;
                Camera camera = engine.camera;

                camera.cancelAutoFocus();

                Camera.Parameters params = engine.camera.getParameters();
                int maxFocusAreas = params.getMaxNumFocusAreas();
                int maxMeteringAreas = params.getMaxNumMeteringAreas();

                // Areas are cleared only where the device reports support for at least one area,
                // and null hands area selection back to the camera.
                if (maxFocusAreas > 0) {
                    params.setFocusAreas(null);
                }
                if (maxMeteringAreas > 0) {
                    params.setMeteringAreas(null);
                }

                engine.prepareParameters(params);
                engine.camera.setParameters(params);

                return;
            case 4:
                BillingOfferActivity activity = (BillingOfferActivity) this.object;
                // Counts down by one on each tick and finishes the activity only when the value
                // reaches exactly 0.
                int duration = activity.durationMillis - 1;

                activity.durationMillis = duration;

                if (duration == 0) {
                    activity.finish();
                } else {
                    TimeUnit unit = TimeUnit.SECONDS;
                    // The value is treated as seconds: for 125 the minute part is 2 and the second
                    // part is 5, shown as "02" and "05".
                    long minutesCount = (unit.toMinutes(duration) % 60);
                    long secondsCount = unit.toSeconds(activity.durationMillis) % 60;

                    String minutes = (minutesCount < 10) ? "0" + minutesCount : String.valueOf(minutesCount);
                    String seconds = (secondsCount < 10) ? "0" + secondsCount : String.valueOf(secondsCount);

                    // countdown text with minutes and seconds
                    activity.headerText.setText(activity.getString(2132017602, minutes, seconds));

                    // Reposting itself makes this runner tick every 1000 ms until the count
                    // reaches 0.
                    activity.mainHandler.postDelayed(this, 1000);
                }

                return;
            case 5:
                com.vungle.warren.omsdk.a_2 omSdkRunner = (com.vungle.warren.omsdk.a_2) this.object;

                // Activation and its log entry happen only while Omid reports inactive, so runs
                // after a successful activation do nothing.
                if (!Omid.isActive()) {
                    Context context = (Context) omSdkRunner.b.get();

                    Omid.activate(context);

                    com.vungle.warren.g1_2 sessionTracker = com.vungle.warren.g1_2.b();
                    JsonData metric = new JsonData();
                    com.vungle.warren.session.a_2 omSdk = com.vungle.warren.session.a_2.OM_SDK;

                    metric.put(com.mbridge.msdk.dycreator.baseview.a_2.d(omSdk, metric, "event", 10), Boolean.TRUE);

                    boolean active = Omid.isActive();

                    metric.put(com.mbridge.msdk.dycreator.baseview.a_2.a(3), Boolean.valueOf(active));

                    com.vungle.warren.model.q_2 logEntry = new com.vungle.warren.model.q_2(omSdk, metric);

                    sessionTracker.d(logEntry);
                }

                return;
            case 6:
                com.adcolony.sdk.a_2 adapter = (com.adcolony.sdk.a_2) this.object;

                com.vungle.warren.persistence.w_2 repository = (com.vungle.warren.persistence.w_2) adapter.e;

                repository.d();

                return;
            case 8:
                AdView adView = (AdView) this.object;

                AdView.release(adView);

                return;
            case 9:
                WebView webView = (WebView) this.object;

                // Loading stops and the client is detached first so that no callbacks arrive
                // during teardown; destroy() comes last because the view can't be used after it.
                webView.stopLoading();
                webView.setWebViewClient(null);

                // Render-process clients exist only from API 29, so older versions skip this step.
                if (Build.VERSION.SDK_INT >= 29) {
                    WebViewRenderUtil.clearRenderProcessClient(webView);
                }

                webView.loadData("", null, null);
                webView.destroy();

                return;
            case 10:
                AdWebView webViewContainer = (AdWebView) this.object;

                webViewContainer.stopLoading();
                webViewContainer.setWebViewClient(null);

                if (Build.VERSION.SDK_INT >= 29) {
                    webViewContainer.setWebViewRenderProcessClient(null);
                }

                // Unlike case 9, this view is not destroyed; loading about:blank clears its page
                // and keeps it usable.
                webViewContainer.loadUrl("about:blank");

                return;
            case 11:
                com.adcolony.sdk.f_2 controllerFinder = (com.adcolony.sdk.f_2) this.object;
                WebView webView2 = (WebView) controllerFinder.g;

                webView2.evaluateJavascript(
                        "window.vungle.mraidBridge.notifyCommandComplete()", null);

                return;
            case 12:
                com.vungle.warren.utility.e_2 executor = (com.vungle.warren.utility.e_2) this.object;

                // Two one-shot notifications are guarded by flags. a() goes to every listener when
                // e is 0 and i is unset, and d() goes to every listener when d is 0, i is set and
                // j is unset. Because i is set before the second test, both can fire in one run.
                if (executor.e == 0 && !executor.i) {
                    executor.i = true;
                    // CopyOnWriteArraySet iterates over a snapshot, so listeners may change the
                    // set while they are being notified.
                    Iterator iterator = ((CopyOnWriteArraySet) executor.f).iterator();

                    while (iterator.hasNext()) {
                        com.vungle.warren.utility.d_2 listener = (com.vungle.warren.utility.d_2) iterator.next();

                        listener.a();
                    }
                }
                if (executor.d == 0 && executor.i && !executor.j) {
                    executor.j = true;
                    Iterator iterator = ((CopyOnWriteArraySet) executor.f).iterator();

                    while (iterator.hasNext()) {
                        com.vungle.warren.utility.d_2 listener = (com.vungle.warren.utility.d_2) iterator.next();

                        listener.d();
                    }
                }

                return;
            case 13:
                com.vungle.warren.utility.t_2 jobTracker = (com.vungle.warren.utility.t_2) this.object;

                // While e has entries, a() runs and h is posted again after 30000 ms; once e is
                // empty, the cycle stops.
                if (!jobTracker.e.isEmpty()) {
                    jobTracker.a();

                    jobTracker.g.postDelayed(jobTracker.h, 30000L);
                    return;
                }

                return;
            case 14:
                WeakReference reference = (WeakReference) this.object;
                Runnable internal = (Runnable) reference.get();

                if (internal != null) {
                    internal.run();
                }

                return;
            case 15:
                com.yandex.metrica.g_2 reportTask = (com.yandex.metrica.g_2) this.object;

                reportTask.b.a();

                return;
        }
    }
}
