// Stand-in for the AppLovin SDK's bundled player internals, which are not served here.
package com.applovin.exoplayer2.d;

public class g_2 {
    public static class a_2 {
        public static void b(a_2 dispatcher, g_2 session, int state) {
        }

        public static void a(a_2 dispatcher, g_2 session, Exception error) {
        }

        public void a() {
        }

        public void b() {
        }

        public void c() {
        }
    }
}
