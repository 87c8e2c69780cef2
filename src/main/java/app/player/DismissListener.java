/*
 * For action 0, this dismiss listener clears the owner presenter's alertDialog reference. Any
 * other action instead installs an action-0 listener on that dialog, so the reference is cleared
 * on a later dismiss.
 */
package app.player;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final int action;
    public final AbstractAdPresenter owner;

    public DismissListener(AbstractAdPresenter owner, int action) {
        this.action = action;

        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int action = this.action;
        AbstractAdPresenter owner = this.owner;
        switch (action) {
            case 0: {
                owner.alertDialog = null;
                return;
            }
            default: {
                owner.alertDialog.setOnDismissListener(new DismissListener(owner, 0));
                return;
            }
        }
    }
}
