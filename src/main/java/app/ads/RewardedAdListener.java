package app.ads;

/**
 * Callbacks for RewardedAd. Rewards arrive through RewardedRewardAdapter, separately from display
 * events.
 */
public interface RewardedAdListener {
	void onClick(RewardedAd ad);

	void onDismiss(RewardedAd ad);

	void onDisplay(RewardedAd ad);

	void onLoad(RewardedAd ad);

	void onNoAd(String reason, RewardedAd ad);

	void onReward(Reward reward, RewardedAd ad);
}
