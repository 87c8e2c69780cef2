/*
 * Wraps an EGLContext handle in a value object whose equality, hash and text form all come from
 * the handle.
 */
package app.egl;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.EGLContext;

public final class EglContextWrapper {
    public final EGLContext context;

    public EglContextWrapper(EGLContext eGLContext) {
        this.context = eGLContext;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EglContextWrapper)) {
            return false;
        }
        EglContextWrapper eglContextWrapper = (EglContextWrapper) obj;
        // Intrinsics.areEqual is null-safe, so two wrappers around null are equal.
        return Intrinsics.areEqual(this.context, eglContextWrapper.context);
    }

    @Override
    public final int hashCode() {
        EGLContext eGLContext = this.context;
        // A null context hashes to 0, which keeps hashCode consistent with equals when the handle
        // is null.
        if (eGLContext == null) {
            return 0;
        }
        return eGLContext.hashCode();
    }

    @Override
    public final String toString() {
        return "EglContext(native=" + this.context + ")";
    }
}
