package app.util.errors;

import android.os.Build;

import dd.a_2;
import dd.h_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import sd.t_2;
import sd.u_2;

public final class PreHandlerExceptionHandler extends a_2 implements u_2 {
    /**
     * Holding this means "not looked up yet"; afterwards the field holds the Method or null, so a
     * failed lookup is never retried.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(t_2.c);
    }

    // Below API 28, forwards the exception to the platform's uncaught-exception pre-handler,
    // looked up once via reflection and cached in _preHandler.
    @Override
    public void handleException(h_2 context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 28) {
            Object obj = this._preHandler;
            Method method;
            if (obj != this) {
                method = (Method) obj;
            } else {
                method = null;
                try {
                    Method m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Only a public static method is kept, because it is invoked with a null
                    // receiver.
                    boolean mIsPublic = Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers());
                    if (!mIsPublic) {
                        m = null;
                    }
                    method = m;
                } catch (Throwable th) {}
                this._preHandler = method;
            }
            // Errors thrown by invoke propagate to the caller as IllegalAccessException or
            // InvocationTargetException.
            Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
            Thread.UncaughtExceptionHandler handler = null;
            // A null result or one of another type means the exception is not forwarded anywhere.
            if (invoke instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) invoke;
            }

            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
