/*
 * Holds the microphone screen's views: a toolbar, a progress bar and a text view for the sound
 * level, and the linear layout root that getRoot returns.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the microphone layout.
 */
public final class MicrophoneBinding implements ViewBinding {

  public final LinearLayout rootView;
  public final MaterialToolbar toolbar;
  /**
   * A ProgressBar clamps the values set on it to its range, so levels outside that range show as
   * empty or full.
   */
  public final ProgressBar soundLevelBar;
  public final TextView soundLevelText;

  public MicrophoneBinding(LinearLayout rootView, MaterialToolbar toolbar,
      ProgressBar soundLevelBar, TextView soundLevelText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.soundLevelBar = soundLevelBar;
    this.soundLevelText = soundLevelText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
