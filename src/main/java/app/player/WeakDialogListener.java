/*
 * Holds a dialog's click and dismiss listeners in AtomicReferences. A click dismisses the dialog
 * and then forwards to the wrapped click listener. Dismissal forwards to the wrapped dismiss
 * listener and then empties both references. Every kind value runs the same steps in the branches
 * shown.
 */
package app.player;

import android.content.DialogInterface;

import t9.AdEventCallback;

import java.util.concurrent.atomic.AtomicReference;

public final class WeakDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    public final int kind;
    /**
     * Holds the listener only until the dialog is dismissed.
     */
    public final AtomicReference clickListenerRef;
    public final AtomicReference dismissListenerRef;

    /**
     * The click listener is stored as given and cast to DialogInterface.OnClickListener when a
     * click arrives.
     */
    public WeakDialogListener(AdEventCallback clickListener, DialogInterface.OnDismissListener dismissListener, int kind) {

        this.kind = kind;
        if (kind != 1) {
            this.clickListenerRef = new AtomicReference();
            this.dismissListenerRef = new AtomicReference();
            this.clickListenerRef.set(clickListener);
            this.dismissListenerRef.set(dismissListener);
        } else {
            this.clickListenerRef = new AtomicReference();
            this.dismissListenerRef = new AtomicReference();
            this.clickListenerRef.set(clickListener);
            this.dismissListenerRef.set(dismissListener);
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        AtomicReference clickListenerRef = this.clickListenerRef;

        switch (kind) {
            case 0: {
                dialog.dismiss();

                DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) clickListenerRef.get();
                // A null result means no listener was given or onDismiss has already cleared it,
                // and the click is then dropped.
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                return;
            }
            default: {
                dialog.dismiss();

                DialogInterface.OnClickListener listener2 = (DialogInterface.OnClickListener) clickListenerRef.get();
                if (listener2 != null) {
                    listener2.onClick(dialog, which);
                }
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {

        AtomicReference clickListenerRef = this.clickListenerRef;
        AtomicReference dismissListenerRef = this.dismissListenerRef;

        switch (kind) {
            case 0: {
                DialogInterface.OnDismissListener listener = (DialogInterface.OnDismissListener) dismissListenerRef.get();
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
                // drop references so the listeners can be collected
                dismissListenerRef.set(null);
                // Because both references are cleared after forwarding, later clicks or dismissals
                // on this instance reach no listener.
                clickListenerRef.set(null);
                return;
            }
            default: {
                DialogInterface.OnDismissListener listener2 = (DialogInterface.OnDismissListener) dismissListenerRef.get();
                if (listener2 != null) {
                    listener2.onDismiss(dialog);
                }
                dismissListenerRef.set(null);
                clickListenerRef.set(null);
            }
        }
    }
}
