// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package hooks;

/** Told when an animation starts and ends. */
public interface AnimationHook {
    void onStarted();

    void onEnded();
}
