// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.content.Context;
import java.util.Map;

public class q_2 {
    public static class a_2 {
        public static void b(Context context, j_2 config, a_2 owner, b listener, String key, Map map) {
        }

        public static void c(Context context, j_2 config, a_2 owner, b listener, String key, Map map) {
        }
    }

    public interface b {
        void a(p_2 result, String message);
    }
}
