// Stand-in for Unity Ads' bundled Google Mobile Ads (SCAR) adapter internals, which are not served here.
package listeners;

public interface AdLoadedListener {
    void onAdLoaded();
}
