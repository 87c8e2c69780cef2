package app.ads;

/**
 * Callbacks for RewardedAd2. Rewards arrive through RewardedRewardAdapter, separately from display
 * events.
 */
public interface RewardedAdListener {
	void onClick(RewardedAd2 ad);

	void onDismiss(RewardedAd2 ad);

	void onDisplay(RewardedAd2 ad);

	void onLoad(RewardedAd2 ad);

	void onNoAd(String reason, RewardedAd2 ad);

	void onReward(Reward reward, RewardedAd2 ad);
}
