/*
 * Wraps an EGLConfig handle in a value object, so two wrappers are equal when their handles
 * compare equal and the hash and text form come from the handle.
 */
package app.egl;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.EGLConfig;

public final class EglConfigWrapper {
    public final EGLConfig config;

    public EglConfigWrapper(EGLConfig eGLConfig) {
        this.config = eGLConfig;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EglConfigWrapper)) {
            return false;
        }
        EglConfigWrapper eglConfigWrapper = (EglConfigWrapper) obj;
        return Intrinsics.areEqual(this.config, eglConfigWrapper.config);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this reads config directly, so a wrapper built with null throws
        // NullPointerException here.
        return this.config.hashCode();
    }

    @Override
    public final String toString() {
        return "EglConfig(native=" + this.config + ")";
    }
}
