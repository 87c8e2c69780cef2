/*
 * One click handler class serves several views of the screen; the action fixed at construction
 * picks what a click does.
 */
package ui;

import android.view.View;

import alrenor.finder.cameradetector.fragments.DetectWiredCameraFragment;

/**
 * Click handler for the magnetometer screen, chosen by action: 0 back, any other value (the
 * first-open popup's text and button) dismisses the popup.
 */
public final class DetectWiredClickListener implements View.OnClickListener {
    public final int action;
    public final DetectWiredCameraFragment fragment;

    public DetectWiredClickListener(DetectWiredCameraFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                fragment.getNavController().popBackStack();
                return;
            default:
                // Every non-zero action dismisses the same popup, so its text and its button share
                // this branch.
                fragment.firstLoadPopup.dismiss();
                return;
        }
    }
}
