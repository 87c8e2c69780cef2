/*
 * Coroutine exception handler that, below API 28, passes uncaught coroutine exceptions to the
 * pre-handler returned by Thread's reflected getter; on newer versions it does nothing. It is
 * registered under CoroutineExceptionHandler.Key so coroutines pick it up as their exception
 * handler.
 */
package app.util.errors;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The handler itself marks "not looked up yet". After the first call this field holds the
     * Method or null, and caching null means a failed lookup is not retried. volatile publishes
     * the result across threads, and two racing first calls just repeat the lookup.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    // Below API 28, forwards the exception to the platform's uncaught-exception pre-handler,
    // looked up once via reflection and cached in _preHandler.
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        if (Build.VERSION.SDK_INT < 28) {
            Object obj = this._preHandler;
            Method method;
            if (obj != this) {
                method = (Method) obj;
            } else {
                method = null;
                try {
                    Method m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Only a public static method can be invoked with a null receiver and no
                    // access changes, so anything else is treated as absent.
                    boolean publicStatic = Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers());
                    if (!publicStatic) {
                        m = null;
                    }
                    method = m;
                } catch (Throwable th) {}
                this._preHandler = method;
            }
            // The interface cannot throw checked exceptions: a failed invoke propagates unchecked.
            Object invoke;
            try {
                invoke = method != null ? method.invoke(null, new Object[0]) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException(e);
            }
            Thread.UncaughtExceptionHandler handler = null;
            if (invoke instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) invoke;
            }

            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
