/*
 * Passes each reward from the x1_2.b callback, with the ad, to its current listener, or drops it
 * when none is set.
 */
package app.ads;

import com.my.target.x1_2;

public final class RewardedRewardAdapter implements x1_2.b {
	public final RewardedAd ad;

	public RewardedRewardAdapter(RewardedAd ad) {
		this.ad = ad;
	}

	@Override
	public final void onReward(Reward reward) {
		RewardedAd ad = this.ad;
		RewardedAdListener listener = ad.listener;
		if (listener != null) {
			listener.onReward(reward, ad);
		}
	}
}
