// Stand-in for Unity Ads' bundled Google Mobile Ads (SCAR) adapter internals, which are not served here.
package adload;

/** The ad listener a SCAR wrapper forwards Google Mobile Ads events to. */
public interface ScarListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();

    void onAdImpression();

    void onAdFailedToShow(int code, String message);
}
