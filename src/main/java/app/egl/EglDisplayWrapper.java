/*
 * Wraps an EGLDisplay handle in a value object whose equality, hash and text form all come from
 * the handle.
 */
package app.egl;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.EGLDisplay;

public final class EglDisplayWrapper {
    public final EGLDisplay display;

    public EglDisplayWrapper(EGLDisplay eGLDisplay) {
        this.display = eGLDisplay;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EglDisplayWrapper)) {
            return false;
        }
        EglDisplayWrapper eglDisplayWrapper = (EglDisplayWrapper) obj;
        // Intrinsics.areEqual is null-safe, so two wrappers around null are equal.
        return Intrinsics.areEqual(this.display, eglDisplayWrapper.display);
    }

    @Override
    public final int hashCode() {
        EGLDisplay eGLDisplay = this.display;
        // A null display hashes to 0, which keeps hashCode consistent with equals when the handle
        // is null.
        if (eGLDisplay == null) {
            return 0;
        }
        return eGLDisplay.hashCode();
    }

    @Override
    public final String toString() {
        return "EglDisplay(native=" + this.display + ")";
    }
}
