package app.media;

import android.content.Context;
import android.os.Looper;

public final class PlayerBuilder {
  /**
   * Starts false.
   */
  public boolean built;
  public final Context context;
  public final functions.Provider rendererSupplier;
  public final functions.Provider trackSelectorSupplier;
  public final functions.Provider sourceSupplier;
  public final functions.Provider controlSupplier;
  public final functions.Provider meterSupplier;
  public final functions.Mapper collectorFactory;
  public final Looper looper;
  public final audio.AudioAttributes audioAttributes;
  public final int scalingMode;
  public final boolean lazyPreparation;
  public final SeekMode seekMode;
  public final SpeedControl speedControl;
  public final util.TimeSource timeSource;
  public final long releaseTimeoutMs;
  public final long detachTimeoutMs;
  
  public PlayerBuilder(final Context context) {
    final androidx.constraintlayout.core.state.a_2 multiplexedListener = new androidx.constraintlayout.core.state.a_2(context, 0);
    final androidx.constraintlayout.core.state.a_2 trackSelectorSupplier = new androidx.constraintlayout.core.state.a_2(context, 1);
    final androidx.constraintlayout.core.state.a_2 multiplexedListener2 = new androidx.constraintlayout.core.state.a_2(context, 2);
    final control.ControlSupplier controlSupplier = new control.ControlSupplier();
    final androidx.constraintlayout.core.state.a_2 multiplexedListener3 = new androidx.constraintlayout.core.state.a_2(context, 3);
    // Variant 0 makes apply build an analytics Collector from the time source.
    final VariantHandler variantHandler = new VariantHandler(0);
    this.context = context;
    this.rendererSupplier = multiplexedListener;
    this.trackSelectorSupplier = trackSelectorSupplier;
    this.sourceSupplier = multiplexedListener2;
    this.controlSupplier = controlSupplier;
    this.meterSupplier = multiplexedListener3;
    this.collectorFactory = variantHandler;
    int sdkInt = util.Platform.SDK_INT;
    Looper looper = Looper.myLooper();
    // Uses the calling thread's looper when it has one, and the main looper otherwise.
    this.looper = looper == null ? Looper.getMainLooper() : looper;
    this.audioAttributes = audio.AudioAttributes.DEFAULT;
    this.scalingMode = 1;
    this.lazyPreparation = true;
    this.seekMode = SeekMode.DEFAULT;
    // Bounds of 20 ms and 500 ms, passed through msToUs before use.
    long minOffset = util.Platform.msToUs(20L);
    long maxOffset = util.Platform.msToUs(500L);
    this.speedControl = new SpeedControl(minOffset, maxOffset, 0.999f);
    this.timeSource = util.SystemTimeSource.DEFAULT;
    // Release waits up to 500 ms and detach up to 2000 ms.
    this.releaseTimeoutMs = 500L;
    this.detachTimeoutMs = 2000L;
  }
}
