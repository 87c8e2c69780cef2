// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.content.Context;

public final class u2_2 {
    public interface b {
        void a(Context context);
    }
}
