/*
 * Wraps an EGLSurface handle in a value object whose equality, hash and text form all come from
 * the handle.
 */
package app.egl;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.EGLSurface;

public final class EglSurfaceWrapper {
    public final EGLSurface surface;

    public EglSurfaceWrapper(EGLSurface eGLSurface) {
        this.surface = eGLSurface;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EglSurfaceWrapper)) {
            return false;
        }
        EglSurfaceWrapper eglSurfaceWrapper = (EglSurfaceWrapper) obj;
        // Intrinsics.areEqual is null-safe, so two wrappers around null are equal.
        return Intrinsics.areEqual(this.surface, eglSurfaceWrapper.surface);
    }

    @Override
    public final int hashCode() {
        EGLSurface eGLSurface = this.surface;
        // A null surface hashes to 0, which keeps hashCode consistent with equals when the handle
        // is null.
        if (eGLSurface == null) {
            return 0;
        }
        return eGLSurface.hashCode();
    }

    @Override
    public final String toString() {
        return "EglSurface(native=" + this.surface + ")";
    }
}
