// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads), which is not served here: its
// bundled player's DRM session listener and the dispatcher that tells it of errors.
package com.yandex.mobile.ads.exo.drm;

public interface f_2 {
    void a(int windowIndex, Object mediaPeriodId, Exception error);

    final class a_2 {
        public final int a;
        public final Object b;

        public a_2(int windowIndex, Object mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }

        public static void c(a_2 dispatcher, f_2 listener, Exception error) {
            listener.a(dispatcher.a, dispatcher.b, error);
        }

        public static void b(a_2 dispatcher, f_2 listener, int state) {
        }
    }
}
