/*
 * Builds the consent bottom sheet that ConsentDialog fills and shows. It is not cancelable,
 * dismisses with animation and takes its content from the cas_consent_dialog layout. Dragging is
 * disabled and the behavior is set to a fixed state.
 */
package com.cleversolutions.internal.consent;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;

import alrenor.finder.cameradetector.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

@Keep
@MainThread
class DialogFactory {

    public DialogFactory() {
    }

    /**
     * Returns an unshown dialog; the caller must fill and show it on the main thread.
     */
    public static Dialog create(Context context) {
        try {
            return createMaterial(context);
        } catch (Throwable t) {
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            dialog.setCancelable(false);
            dialog.setDismissWithAnimation(true);
            dialog.setContentView(R.layout.cas_consent_dialog);
            dialog.getBehavior().setDraggable(false);
            dialog.getBehavior().setState(3);
            return dialog;
        }
    }

    private static Dialog createMaterial(Context context) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        // Not cancelable, so back presses and outside touches leave it open; only the consent
        // buttons close it.
        dialog.setCancelable(false);
        dialog.setDismissWithAnimation(true);
        dialog.setContentView(R.layout.cas_consent_dialog);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(3);
        return dialog;
    }

}
