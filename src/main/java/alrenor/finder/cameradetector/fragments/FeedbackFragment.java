/*
 * Shows a feedback screen and binds its message input, send button, counter text and toolbar after
 * checking that all required views exist. setupViews then wires the toolbar and send button to
 * FeedbackClickListener and the message input to a text watcher.
 */
package alrenor.finder.cameradetector.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.search.TextWatcherGroup;

import bindings.FeedbackBinding;

import app.ui.listeners.BindingFragment;
import ui.FeedbackClickListener;

public class FeedbackFragment extends BindingFragment<FeedbackBinding> {

  @Override
  public final ViewBinding inflateBinding(LayoutInflater inflater) {
    View view = inflater.inflate(2131558499, null, false);
    int missingId = 2131361960;
    if (ViewBindings.findChildViewById(view, 2131361960) != null) {
      missingId = 2131362190;
      EditText messageInput = ViewBindings.findChildViewById(view, 2131362190);
      if (messageInput != null) {
        missingId = 2131362284;
        if (ViewBindings.findChildViewById(view, 2131362284) != null) {
          missingId = 2131362285;
          RelativeLayout sendButton = ViewBindings.findChildViewById(view, 2131362285);
          if (sendButton != null) {
            missingId = 2131362672;
            if (ViewBindings.findChildViewById(view, 2131362672) != null) {
              missingId = 2131362794;
              TextView counterText = ViewBindings.findChildViewById(view, 2131362794);
              if (counterText != null) {
                missingId = 2131362805;
                if (ViewBindings.findChildViewById(view, 2131362805) != null) {
                  missingId = 2131362830;
                  Toolbar toolbar = ViewBindings.findChildViewById(view, 2131362830);
                  if (toolbar != null) {
                    return new FeedbackBinding((ConstraintLayout) view, messageInput, sendButton,
                        counterText, toolbar);
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void setupViews() {
    // FeedbackClickListener serves both the toolbar and the send button, told apart by 0 and 1,
    // and the text watcher is created with this fragment and 3.
    binding.toolbar.setNavigationOnClickListener(new FeedbackClickListener(this, 0));
    binding.messageInput.addTextChangedListener(new TextWatcherGroup(this, 3));
    binding.sendButton.setOnClickListener(new FeedbackClickListener(this, 1));
  }
}
