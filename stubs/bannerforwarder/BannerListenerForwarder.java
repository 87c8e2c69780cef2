// Stand-in for Unity Ads' bundled Google Mobile Ads (SCAR) adapter internals, which are not served here.
package bannerforwarder;

import adload.LoadListener;
import adload.ScarListener;

public final class BannerListenerForwarder {
    public ScarListener listener;
    public LoadListener loadListener;
}
