/*
 * Fixes default player settings at construction: component suppliers, an analytics collector
 * factory, the playback looper, audio, scaling, seek and live-speed parameters, a clock and two
 * timeouts. Suppliers are stored, not invoked, so no component is built here. Apart from built,
 * every field is final.
 */
package app.media;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.DefaultLivePlaybackSpeedControl;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LivePlaybackSpeedControl;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Function;
import com.google.common.base.Supplier;

public final class PlayerBuilder {
  /**
   * Starts false.
   */
  public boolean built;
  public final Context context;
  public final Supplier rendererSupplier;
  public final Supplier trackSelectorSupplier;
  public final Supplier sourceSupplier;
  public final Supplier controlSupplier;
  public final Supplier meterSupplier;
  public final Function collectorFactory;
  public final Looper looper;
  public final AudioAttributes audioAttributes;
  public final int scalingMode;
  public final boolean lazyPreparation;
  public final SeekParameters seekMode;
  public final LivePlaybackSpeedControl speedControl;
  public final Clock timeSource;
  public final long releaseTimeoutMs;
  public final long detachTimeoutMs;
  
  public PlayerBuilder(final Context context) {
    // The four CallbackGroup suppliers share the context and differ only by the index passed with
    // it, 0 to 3.
    final androidx.constraintlayout.core.state.CallbackGroup rendererSupplier = new androidx.constraintlayout.core.state.CallbackGroup(context, 0);
    final androidx.constraintlayout.core.state.CallbackGroup trackSelectorSupplier = new androidx.constraintlayout.core.state.CallbackGroup(context, 1);
    final androidx.constraintlayout.core.state.CallbackGroup sourceSupplier = new androidx.constraintlayout.core.state.CallbackGroup(context, 2);
    // A constructor reference, so each get() call makes a fresh DefaultLoadControl.
    final Supplier controlSupplier = DefaultLoadControl::new;
    final androidx.constraintlayout.core.state.CallbackGroup meterSupplier = new androidx.constraintlayout.core.state.CallbackGroup(context, 3);
    // Variant 0 makes apply turn a Clock into a new DefaultAnalyticsCollector.
    final VariantHandler variantHandler = new VariantHandler(0);
    this.context = context;
    this.rendererSupplier = rendererSupplier;
    this.trackSelectorSupplier = trackSelectorSupplier;
    this.sourceSupplier = sourceSupplier;
    this.controlSupplier = controlSupplier;
    this.meterSupplier = meterSupplier;
    this.collectorFactory = variantHandler;
    Looper looper = Looper.myLooper();
    // myLooper is null on a thread without a looper, so building from such a thread binds the
    // player to the main looper.
    this.looper = looper == null ? Looper.getMainLooper() : looper;
    this.audioAttributes = AudioAttributes.DEFAULT;
    this.scalingMode = 1;
    this.lazyPreparation = true;
    this.seekMode = SeekParameters.DEFAULT;
    // Bounds of 20 ms and 500 ms, with a smoothing factor of 0.999.
    this.speedControl = new DefaultLivePlaybackSpeedControl.Builder()
        .setMaxLiveOffsetErrorMsForUnitSpeed(20L)
        .setTargetLiveOffsetIncrementOnRebufferMs(500L)
        .setMinPossibleLiveOffsetSmoothingFactor(0.999f)
        .build();
    this.timeSource = Clock.DEFAULT;
    this.releaseTimeoutMs = 500L;
    // Both timeouts are in milliseconds.
    this.detachTimeoutMs = 2000L;
  }
}
