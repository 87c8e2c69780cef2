package app.ads;

/**
 * Receives InterstitialAd2 events; they are delivered only while a listener is set.
 */
public interface InterstitialAdListener {

	void onClick(InterstitialAd2 ad);

	void onDismiss(InterstitialAd2 ad);

	void onDisplay(InterstitialAd2 ad);

	void onLoad(InterstitialAd2 ad);

	void onNoAd(String message, InterstitialAd2 ad);

	void onVideoCompleted(InterstitialAd2 ad);
}
