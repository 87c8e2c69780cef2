// Stand-in for Firebase (firebase-common and its registrars), which is not served here.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import platform.LazyValue;

/** The shared background, blocking and lite executors, each made on first use. */
public final class ExecutorsRegistrar {
    public static final LazyValue a = new LazyValue(Executors::newSingleThreadScheduledExecutor);
    public static final LazyValue b = new LazyValue(Executors::newSingleThreadScheduledExecutor);
    public static final LazyValue c = new LazyValue(Executors::newSingleThreadScheduledExecutor);
}
