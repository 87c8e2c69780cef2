// Stand-in for Unity Ads' bundled Google Mobile Ads (SCAR) adapter internals, which are not served here.
package loaders;

import adload.AdHolder;
import adload.ScarListener;

import com.google.android.gms.ads.FullScreenContentCallback;

import listeners.AdLoadedListener;

public final class RewardedAdLoader {
    public ScarListener listener;
    public FullScreenContentCallback fullScreenCallback;
    public AdHolder adHolder;
    public AdLoadedListener loadedListener;
}
