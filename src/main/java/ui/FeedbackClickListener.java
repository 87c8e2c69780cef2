/*
 * Serves several views of the feedback screen; the action fixed at construction chooses between
 * going back and composing a message.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import alrenor.finder.cameradetector.R;
import alrenor.finder.cameradetector.fragments.FeedbackFragment;

/**
 * Click handler for the feedback screen, chosen by action: 0 back, any other value sends the
 * typed message through an e-mail app.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final FeedbackFragment fragment;

    public FeedbackClickListener(FeedbackFragment fragment, int action) {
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
                // ACTION_SENDTO with a bare "mailto:" URI lets only apps that handle mailto links
                // respond, and it leaves the recipient empty.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.feedback_subject));
                // The message is read from the input when the button is clicked, so it is whatever
                // has been typed at that moment.
                intent.putExtra(Intent.EXTRA_TEXT, fragment.binding.messageInput.getText().toString());
                fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.feedback_send)));
                return;
        }
    }
}
