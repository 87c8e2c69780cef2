/*
 * Watches editable text. For action 3 it writes the current character count into the
 * FeedbackFragment's counter after every edit, so typing "hello" shows 5. Other actions do
 * nothing, and the before and on-change hooks are empty.
 */
package com.google.android.material.search;

import android.text.Editable;
import android.text.TextWatcher;

import alrenor.finder.cameradetector.fragments.FeedbackFragment;

/**
 * Text watcher chosen by action: 3 shows the feedback message's length in its counter.
 */
public final class TextWatcherGroup implements TextWatcher {
  public final int action;
  public final FeedbackFragment fragment;

  public TextWatcherGroup(FeedbackFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    switch (action) {
      case 3:
        fragment.binding.counterText.setText(String.valueOf(s.length()));
        return;
      default:
        return;
    }
  }
}
