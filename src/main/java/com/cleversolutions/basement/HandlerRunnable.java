/*
 * Runnable that can be cancelled, bound to a Handler and queried for activity.
 */
package com.cleversolutions.basement;

import android.os.Handler;

public interface HandlerRunnable extends Runnable {

    void cancel();

    void setHandler(Handler handler);

    boolean isActive();
}
