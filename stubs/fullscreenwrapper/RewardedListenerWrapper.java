// Stand-in for Unity Ads' bundled Google Mobile Ads (SCAR) adapter internals, which are not served here.
package fullscreenwrapper;

import adload.AdHolder;
import adload.LoadListener;
import adload.ScarListener;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedListenerWrapper {
    public ScarListener listener;
    public FullScreenContentCallback contentCallback;
    public AdHolder adHolder;
    public LoadListener loadListener;
}
