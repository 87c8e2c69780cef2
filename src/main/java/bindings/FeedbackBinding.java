/*
 * Holds the feedback screen's views: a text input, a counter text, a toolbar, and a relative
 * layout that serves as the send button. getRoot returns the constraint layout root.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the feedback layout (0x7f0d0063).
 */
public final class FeedbackBinding implements ViewBinding {

  public final ConstraintLayout rootView;
  public final EditText messageInput;
  /**
   * A RelativeLayout rather than a Button, so click handling has to be set on the layout itself.
   */
  public final RelativeLayout sendButton;
  public final TextView counterText;
  public final Toolbar toolbar;

  public FeedbackBinding(ConstraintLayout rootView, EditText messageInput,
      RelativeLayout sendButton, TextView counterText, Toolbar toolbar) {
    this.rootView = rootView;
    this.messageInput = messageInput;
    this.sendButton = sendButton;
    this.counterText = counterText;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
