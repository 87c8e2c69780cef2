/*
 * Records mono 16-bit audio at 44,100 Hz while the fragment is resumed and the permission is held.
 * The fragment is its own Runnable: run reads what is buffered without blocking, shows the peak
 * and posts itself again 100 ms later on the main looper. onPause removes the pending run before
 * it releases the recorder, so run never sees a released or null recorder.
 */
package alrenor.finder.cameradetector.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import alrenor.finder.cameradetector.R;
import app.ui.listeners.BindingFragment;
import bindings.MicrophoneBinding;

/**
 * Microphone: the live sound level that the microphone picks up, as a share of full scale,
 * refreshed ten times a second. Asks for the record-audio permission first.
 */
public class MicrophoneFragment extends BindingFragment<MicrophoneBinding> implements Runnable {

  private static final int SAMPLE_RATE = 44100;
  private static final long REFRESH_MILLIS = 100;

  /**
   * A grant that arrives while the fragment is paused is left to onResume, which then starts
   * recording.
   */
  private final ActivityResultLauncher<String> permissionRequest = registerForActivityResult(
      new ActivityResultContracts.RequestPermission(), granted -> {
        if (granted && isResumed()) {
          startRecording();
        }
      });
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Non-null from startRecording until onPause, which run relies on.
   */
  private AudioRecord recorder;
  private short[] samples;

  @Override
  public final ViewBinding inflateBinding(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_microphone, null, false);
    return new MicrophoneBinding((LinearLayout) view, view.findViewById(R.id.toolbar),
        view.findViewById(R.id.sound_level_bar), view.findViewById(R.id.sound_level_text));
  }

  @Override
  public final void setupViews() {
    binding.toolbar.setNavigationOnClickListener(v -> getNavController().popBackStack());
    // Starts the bar and text at zero, so they show a value before the first read.
    showLevel(0);
    if (!hasAudioPermission()) {
      permissionRequest.launch(Manifest.permission.RECORD_AUDIO);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (hasAudioPermission()) {
      startRecording();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Must come before release: a run still queued after that point would read a null recorder.
    handler.removeCallbacks(this);
    if (recorder != null) {
      recorder.stop();
      recorder.release();
      recorder = null;
    }
  }

  /** Reads what the microphone has recorded since the last time and shows its level. */
  @Override
  public final void run() {
    int count = recorder.read(samples, 0, samples.length, AudioRecord.READ_NON_BLOCKING);
    // A read with nothing new returns 0, and the last level stays on screen.
    if (count > 0) {
      showLevel(soundLevel(samples, count));
    }
    handler.postDelayed(this, REFRESH_MILLIS);
  }

  /** The loudest of the first count samples, in percent of full scale (0 to 100). */
  static int soundLevel(short[] samples, int count) {
    int peak = 0;
    for (int i = 0; i < count; i++) {
      peak = Math.max(peak, Math.abs(samples[i]));
    }
    // Example: a peak of 16,384 gives 16,384 × 100 / 32,768 = 50. Math.abs on the int-widened
    // −32,768 gives 32,768, so the top value is exactly 100.
    return peak * 100 / 32768;
  }

  private boolean hasAudioPermission() {
    return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
        == PackageManager.PERMISSION_GRANTED;
  }

  private void startRecording() {
    // The null check stops the permission callback and onResume from creating two recorders.
    if (recorder == null) {
      int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
          AudioFormat.ENCODING_PCM_16BIT);
      recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
          AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
      // Each 16-bit sample takes two bytes. Example: a minimum buffer of 3,584 bytes gives room
      // for 1,792 samples.
      samples = new short[bufferSize / 2];
      recorder.startRecording();
      // post rather than postDelayed, so the first level shows at once.
      handler.post(this);
    }
  }

  private void showLevel(int level) {
    binding.soundLevelBar.setProgress(level);
    binding.soundLevelText.setText(getString(R.string.sound_level, level));
  }
}
