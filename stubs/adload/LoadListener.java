// Stand-in for Unity Ads' bundled Google Mobile Ads (SCAR) adapter internals, which are not served here.
package adload;

public interface LoadListener {
    void onAdLoaded();
}
