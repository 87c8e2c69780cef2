package com.cleversolutions.internal.services;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;

/**
 * A single success listener whose meaning depends on kind. Kind 0 forwards the result to a
 * function target.
 */
public final class TaskCallback implements OnSuccessListener {

    public final int kind;

    public final Object target;

    public TaskCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                Function1 callback = (Function1) this.target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
                return;
        }
    }
}
